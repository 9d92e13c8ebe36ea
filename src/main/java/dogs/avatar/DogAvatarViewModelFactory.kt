/*
 * Hands the fragment's injected view model provider to the ViewModel API, ignoring the requested
 * class.
 */
package dogs.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DogAvatarViewModelFactory(private val fragment: DogAvatarFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(c: Class<T>): T {
        return this.fragment.factory.get() as T
    }
}
