/*
 * Every create call returns a new instance from the fragment's provider, ignoring modelClass.
 */
package app.dogs.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: BasicInfoCompletedFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.factory.get() as T
    }
}
