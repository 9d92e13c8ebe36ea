package app.vaccination

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the view model of a [VaccinationFragment] from its injected provider.
 */
@Suppress("UNCHECKED_CAST")
class VaccinationViewModelFactory(
    private val owner: VaccinationFragment,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns the provider's instance, so callers must request
     * DeleteTreatmentViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
