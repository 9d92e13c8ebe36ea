/*
 * Returns the ProfileFragment's injected view model for any requested class; a mismatched type
 * fails only at the caller.
 */
package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SharedViewModelFactory(private val factory:ProfileFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.viewModelProvider.get() as T
}
