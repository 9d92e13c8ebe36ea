package app.dogs.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models from the provider injected into the fragment.
 */
internal class CreateDogViewModelFactory(private val fragment: CreateDogInfoFragment) :
    ViewModelProvider.Factory {

    /**
     * Ignores modelClass; the injected factory must be set before the first request.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.factory.get() as T
    }
}
