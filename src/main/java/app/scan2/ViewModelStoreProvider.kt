/*
 * Returns the ViewModelStore of the producer's owner on each call, which scopes view models to
 * that owner.
 */
package app.scan2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
