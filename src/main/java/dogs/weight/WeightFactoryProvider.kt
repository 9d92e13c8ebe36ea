/*
 * Factory producer that builds a new WeightViewModelFactory around the fragment on each call.
 */
package dogs.weight

import androidx.lifecycle.ViewModelProvider

class WeightFactoryProvider(private val fragment: CharacterActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return WeightViewModelFactory(fragment)
    }
}
