/*
 * Ignores modelClass and returns the instance from the fragment's injected provider, so that
 * provider must already be assigned.
 */
package dogs.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DogDetailViewModelFactory(
	private val fragment: DogInfoFragment,
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T =
		fragment.factory.get() as T
}
