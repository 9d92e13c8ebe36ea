/*
 * Guest path: marks the view model as guest, loads the dog by id as a guest-role UiDog, shows only
 * the name field and submits at once.
 */
package dortato.report

import app.api.model.Role
import app.dogs.info.DogInfoType
import app.dogs.info.MissingReportInfoItem
import app.ui.dog.UiDog
import com.beltarex.bravoto.R

suspend fun initGuestCoroutine(viewModel: MissingReportViewModel, dogId: String) {
    viewModel.isGuestLiveData.value = true
    viewModel.dogLiveData.value = viewModel.getDogUseCase(dogId).let { dog ->
        UiDog(
            dog = dog,
            role = Role.GUEST,
            birthdayFormatPattern = viewModel.appContext.getString(R.string.dog_birth_day_date_format)
        )
    }

    // Replaces the list directly rather than calling updateVisibleFields, so a guest sees only the
    // name field whatever the dog holds.
    viewModel.visibleFields.value = listOf(
        MissingReportInfoItem(
            true,
            DogInfoType.NAME,
            viewModel.appContext.getString(R.string.name)
        )
    )
    // Passing true makes submitReport navigate to the end before it opens the notes screen.
    viewModel.submitReport(true)
}
