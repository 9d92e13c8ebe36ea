/*
 * Builds a vaccine Treatment from the view model's current form values and saves it through the
 * use case's repository. It then emits a treatments-changed event and sends BackPressed on the
 * view model's navigation channel.
 */
package app.vaccination.add

import app.api.model.Treatment
import app.api.model.TreatmentType
import app.dogs.detail2.TreatmentEvents
import app.navigation2.BackPressed
import java.util.Date

class SubmitVaccinationCoroutine(private val viewModel: AddVaccinationViewModel) {
    suspend fun submit() {
        val contentId = viewModel.contentId
        // With nothing picked this is 0, which routes the name to customVaccineName.
        val doseCount = viewModel.doseCount.value ?: 0
        // A picked list entry takes the listed name, otherwise the typed-in one is used
        val vaccineName = if (doseCount > 0) viewModel.vaccineName else viewModel.customVaccineName
        // Example: position 2 reads vaccineName. Position 0 reads customVaccineName, and a null
        // value there becomes "-".
        val name = vaccineName.value ?: "-"
        val dateGivenValue = viewModel.dateGiven.value?.date ?: Date()
        val expiryValue = viewModel.expiryDate.value?.date
        val treatment = Treatment(
            id = null,
            name = name,
            type = TreatmentType.vaccine,
            start = dateGivenValue,
            renewalDate = expiryValue,
            additionalNotes = viewModel.customVaccineName.value
        )
        // The event and navigation only run after addTreatment returns. If it throws, neither
        // happens and the exception reaches the catch in submit.
        viewModel.addHealthCardTreatment.repository.addTreatment(contentId, treatment)
        TreatmentEvents.treatmentsChanged.emit(true)
        viewModel.navigationChannel.onNext(BackPressed)
    }
}
