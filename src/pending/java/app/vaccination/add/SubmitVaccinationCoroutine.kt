package app.vaccination.add

import events.VaccinationEvents
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.navigation2.BackPressed
import java.util.Date

class SubmitVaccinationCoroutine(private val viewModel: AddVaccinationViewModel) {
    suspend fun submit() {
        val contentId = viewModel.contentId
        val doseCount = viewModel.doseCount.g() ?: 0
        // A picked list entry takes the listed name, otherwise the typed-in one is used
        val vaccineName = if (doseCount > 0) viewModel.vaccineName else viewModel.customVaccineName
        // An unset name is stored as "-".
        val name = vaccineName.g() ?: "-"
        // A missing given date falls back to now, and a missing expiry stays null.
        val dateGivenValue = viewModel.dateGiven.g()?.date ?: Date()
        val expiryValue = viewModel.expiryDate.g()?.date
        val treatment = Treatment(
            id = null,
            name = name,
            type = TreatmentType.vaccine,
            treatmentDate = dateGivenValue,
            expiryDate = expiryValue,
            details = viewModel.customVaccineName.g()
        )
        // The event and navigation run only after addTreatment returns, so if it throws, the
        // screen stays open.
        viewModel.addHealthCardTreatment.repository.addTreatment(contentId, treatment)
        VaccinationEvents.submitted.emit(true)
        viewModel.navigationChannel.post(BackPressed)
    }
}
