/*
 * Returns the fragment's injected FiltersViewModel for any requested class, ignoring modelClass.
 */
package filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: FiltersFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = fragment.factory.get() as T
}
