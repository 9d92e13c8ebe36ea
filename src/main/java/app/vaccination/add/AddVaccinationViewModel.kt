package app.vaccination.add

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import app.binding4.UiDate
import kotlinx.coroutines.launch
import app.di.factory2.CreateDogUseCase

class AddVaccinationViewModel(
    val addHealthCardTreatment: CreateDogUseCase
) : BaseViewModel(), AdapterView.OnItemClickListener {

    /**
     * Stays empty until the fragment assigns it in onCreate.
     */
    var contentId: String = ""

    val vaccineName = t_2<String>()
    val doseCount = t_2<Int>()
    val customVaccineName = t_2<String>()
    val dateGiven = t_2<UiDate>(UiDate(null, "dd/MM/yyyy"))
    val expiryDate = t_2<UiDate>(UiDate(null, "dd/MM/yyyy"))

    fun submit() {
        viewModelScope.launch {
            SubmitVaccinationCoroutine(this@AddVaccinationViewModel).submit()
        }
    }

    /**
     * The position indexes the VaccineName list, and a value above zero makes submit use
     * vaccineName.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        doseCount.o(position)
    }
}
