/*
 * Ignores the requested class and returns the fragment's injected provider's instance cast to T;
 * reading factory throws if onAttach never assigned it.
 */
package reports.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: BravoToReportsFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.factory.get() as T
    }
}
