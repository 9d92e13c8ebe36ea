/*
 * Produces a fresh FiltersViewModelFactory for the fragment each time the lazy view model needs
 * one.
 */
package filters.presentation

import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider(val fragment: FiltersFragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return FiltersViewModelFactory(fragment)
    }
}
