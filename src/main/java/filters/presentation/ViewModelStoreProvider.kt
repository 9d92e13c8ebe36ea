/*
 * Calls the owner producer on every invoke and returns that owner's ViewModelStore, without
 * caching it.
 */
package filters.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
