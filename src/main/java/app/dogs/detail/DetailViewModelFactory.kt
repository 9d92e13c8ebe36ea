/*
 * Builds the detail view model by ignoring modelClass and casting whatever the fragment's injected
 * provider yields to T, so it needs onAttach to have set that provider.
 */
package app.dogs.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DetailViewModelFactory(val fragment: ContentRouteFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = fragment.factory
        @Suppress("UNCHECKED_CAST")
        return factory.get() as T
    }

}
