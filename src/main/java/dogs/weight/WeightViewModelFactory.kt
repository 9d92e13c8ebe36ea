/*
 * Ignores modelClass and returns the result of the fragment's injected provider, cast to T. The
 * fragment's factory must already be set.
 */
package dogs.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WeightViewModelFactory(private val fragment: CharacterActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        fragment.factory.get() as T
}
