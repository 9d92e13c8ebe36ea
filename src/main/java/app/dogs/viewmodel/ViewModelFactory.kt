/*
 * Supplies the DogsListFragment view model from the provider that fragment stored in onAttach,
 * ignoring the requested class.
 */
package app.dogs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val owner: DogsListFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return owner.factory.get() as T
    }
}
