package app.dogs.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models from the provider injected into the fragment.
 */
internal class ReportFoundViewModelFactory(private val fragment: ReportFoundFragment) :
    ViewModelProvider.Factory {

    /**
     * Ignores modelClass; the injected factory must be set before the first request.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.factory.get() as T
    }
}
