/*
 * Resolves the store lazily: each call asks the producer for an owner, then returns its
 * viewModelStore.
 */
package app.dogs.intolerances

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }

}
