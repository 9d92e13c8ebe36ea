/*
 * Loads an ownership by id through the repository, publishes its dog as an owner-role UiDog with
 * the app's birthday format, then recomputes the visible report fields from it.
 */
package dortato.report

import app.api.model.Role
import app.ui.dog.UiDog
import com.beltarex.bravoto.R

suspend fun initCoroutine(viewModel: MissingReportViewModel, ownershipId: String) {
    viewModel.dogLiveData.value = viewModel.getOwnership.repository.getOwnership(ownershipId).let { ownership ->
        UiDog(
            dog = ownership.dog,
            role = Role.OWNER,
            birthdayFormatPattern = viewModel.appContext.getString(R.string.dog_birth_day_date_format)
        )
    }
    viewModel.updateVisibleFields()
}
