/*
 * Returns the fragment's injected `ShapeableViewModel` for any requested class, using an unchecked
 * cast.
 */
package app.dogs.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AcceptDogViewModelFactory(
    private val provider: AcceptDogFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.factory.get() as T
    }
}
