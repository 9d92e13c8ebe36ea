package app.dogs.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is resolved on every call rather than captured once at construction.
        return ownerProducer().viewModelStore
    }
}
