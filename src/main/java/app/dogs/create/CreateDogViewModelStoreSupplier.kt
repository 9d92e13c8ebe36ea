/*
 * Looks up the owner through the producer on every call and returns its store, deferring the
 * lookup until the store is needed.
 */
package app.dogs.create

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CreateDogViewModelStoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
