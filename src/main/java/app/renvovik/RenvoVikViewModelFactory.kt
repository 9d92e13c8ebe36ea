/*
 * Ignores the requested class and returns whatever the fragment's injected Provider yields, cast
 * to the requested type.
 */
package app.renvovik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RenvoVikViewModelFactory(val fragment: RaceActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return fragment.factory.get() as T
    }
}
