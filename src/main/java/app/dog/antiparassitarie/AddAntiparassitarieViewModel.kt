/*
 * Collects notes and start and renewal dates from the bound form. On submit, it saves them as an
 * antiparasite treatment for contentId, announces the change, and navigates back; the fragment
 * must set contentId before submit runs.
 */
package app.dog.antiparassitarie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.binding4.UiDate
import app.dogs.detail2.TreatmentEvents
import app.di.factory2.CreateDogUseCase
import app.navigation2.BackPressed
import app.avatar.Dispatchers.exceptionHandler
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import java.util.Date

class AddAntiparassitarieViewModel(
        private val addHealthCardTreatment: CreateDogUseCase
) : BaseViewModel() {

    var contentId: String = ""
    val notes = MutableLiveData<String>()
    val date = MutableLiveData(UiDate(null, "dd/MM/yyyy"))
    val endDate = MutableLiveData(UiDate(null, "dd/MM/yyyy"))
    fun submit() {
        viewModelScope.launch(exceptionHandler) {
            // With no notes the name becomes "-". With no start date picked, start is the current
            // time; the renewal date may stay null.
            val treatment = Treatment(
                    id = null,
                    name = notes.value ?: "-",
                    type = TreatmentType.antiparasite,
                    start = date.value?.date ?: Date(),
                    renewalDate = endDate.value?.date,
                    additionalNotes = notes.value
            )
            // The change event and back navigation happen only after addTreatment returns; a
            // failure goes to exceptionHandler and skips both.
            addHealthCardTreatment.repository.addTreatment(contentId, treatment)
            TreatmentEvents.treatmentsChanged.emit(true)
            navigationChannel.onNext(BackPressed)
        }
    }
}
