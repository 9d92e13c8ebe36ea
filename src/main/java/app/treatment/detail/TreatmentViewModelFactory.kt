/*
 * Supplies the `ItemViewModel` from `HealthCardFragment`'s provider, which `onAttach` must set
 * first. The requested class is cast without checking.
 */
package app.treatment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TreatmentViewModelFactory(
    private val detailViewModelProvider: HealthCardFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val itemViewModelProvider = detailViewModelProvider.factory
        return itemViewModelProvider.get() as T
    }
}
