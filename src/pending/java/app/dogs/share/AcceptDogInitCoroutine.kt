package app.dogs.share

import app.api.model.Role
import com.beltarex.bravoto.R

class AcceptDogInitCoroutine(
  private val viewModel: AcceptDogViewModel,
  private val dogId: String
) {

  /**
   * Suspends on the dog lookup, then publishes it with the OWNER role.
   */
  suspend operator fun invoke() {
    viewModel.pendingLiveData.value = UiDog(
      viewModel.getDogUseCase(dogId),
      Role.OWNER,
      viewModel.context.getString(R.string.dog_birth_day_date_format),
    )
  }
}
