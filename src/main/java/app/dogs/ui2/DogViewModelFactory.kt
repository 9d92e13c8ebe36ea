/*
 * Hands ViewModelProvider the view model built by the fragment's injected provider, cast unchecked
 * to the requested class.
 */
package app.dogs.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DogViewModelFactory (
    private val activity: FeedingActivity,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return activity.factory.get() as T
    }
}
