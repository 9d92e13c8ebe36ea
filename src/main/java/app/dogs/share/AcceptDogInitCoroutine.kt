/*
 * Fetches the dog by id through the view model and publishes it as an owner-role UiDog, using the
 * birthday date format string.
 */
package app.dogs.share

import app.api.model.Role
import app.ui.dog.UiDog
import com.beltarex.bravoto.R

class AcceptDogInitCoroutine(
  private val viewModel: ShapeableViewModel,
  private val dogId: String
) {

  suspend operator fun invoke() {
    viewModel.dog.value = UiDog(
      viewModel.getDog(dogId),
      Role.OWNER,
      viewModel.context.getString(R.string.dog_birth_day_date_format),
    )
  }
}
