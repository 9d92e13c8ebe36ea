/*
 * Ignores the requested class and returns the host's injected provider result, cast unchecked to
 * T.
 */
package app.dogs.intolerances

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DogViewModelFactory(val host: WeightActivity): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return host.factory.get() as T
    }

}
