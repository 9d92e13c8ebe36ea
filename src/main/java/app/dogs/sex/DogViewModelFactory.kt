package app.dogs.sex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the view model of an [IntolerancesActivity] from its injected provider.
 */
@Suppress("UNCHECKED_CAST")
class DogViewModelFactory(
    private val owner: IntolerancesActivity,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns the provider's instance, so callers must request
     * FilterViewModelBase.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
