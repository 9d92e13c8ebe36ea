/*
 * Builds a new DogViewModelFactory for the host on each invocation, as a producer function.
 */
package app.dogs.intolerances

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(val host: WeightActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return DogViewModelFactory(host)
    }
}
