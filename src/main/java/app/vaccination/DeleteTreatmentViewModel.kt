/*
 * View model holding the shown treatment as LiveData, plus the use case whose repository performs
 * deletion.
 */
package app.vaccination

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel
import app.dogs.treatment.UiTreatment
import app.di.factory2.GetDogShareLinkUseCase

class DeleteTreatmentViewModel(
    val deleteTreatment: GetDogShareLinkUseCase
) : BaseViewModel() {
    val treatmentState = MutableLiveData<UiTreatment>()
}
