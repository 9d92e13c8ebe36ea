/*
 * Ignores the requested class and returns whatever the injected Provider yields, with an unchecked
 * cast to T; reading factory before injection throws.
 */
package filters.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FiltersViewModelFactory(private val owner: FiltersFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelProvider = owner.factory
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
