/*
 * Holds the form state as LiveData fields bound by the layout. It records the autocomplete pick
 * and starts submission on viewModelScope, handing the work to SubmitVaccinationCoroutine.
 */
package app.vaccination.add

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import app.binding4.UiDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.di.factory2.CreateDogUseCase

class AddVaccinationViewModel(
    val addHealthCardTreatment: CreateDogUseCase
) : BaseViewModel(), AdapterView.OnItemClickListener {

    /**
     * Stays empty until the fragment sets it in onCreate.
     */
    var contentId: String = ""

    val vaccineName = MutableLiveData<String>()
    val doseCount = MutableLiveData<Int>()
    val customVaccineName = MutableLiveData<String>()
    /**
     * Both dates start without a value. On submit, a missing given date becomes the current time
     * and a missing expiry stays null.
     */
    val dateGiven = MutableLiveData<UiDate>(UiDate(null, "dd/MM/yyyy"))
    val expiryDate = MutableLiveData<UiDate>(UiDate(null, "dd/MM/yyyy"))

    fun submit() {
        viewModelScope.launch {
            try {
                SubmitVaccinationCoroutine(this@AddVaccinationViewModel).submit()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the view model still stops the launch.
                throw e
            } catch (e: Exception) {
                // The screen stays open so the treatment can be submitted again.
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stores the list position, not a count: picking the first entry stores 0.
        doseCount.value = position
    }
}
