/*
 * Store producer that asks the owner producer for its owner and returns that owner's
 * ViewModelStore.
 */
package dogs.weight

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WeightViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
