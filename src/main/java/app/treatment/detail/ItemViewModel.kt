/*
 * Holds the treatment shown by `HealthCardFragment` and the use case whose repository the fragment
 * calls to delete it.
 */
package app.treatment.detail

import androidx.lifecycle.MutableLiveData
import app.di.factory2.GetDogShareLinkUseCase
import app.dogs.treatment.UiTreatment
import ui.base.BaseViewModel

class ItemViewModel(
    val deleteTreatment: GetDogShareLinkUseCase
) : BaseViewModel() {
    val treatmentState = MutableLiveData<UiTreatment>()
}
