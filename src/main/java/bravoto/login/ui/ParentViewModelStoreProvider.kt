/*
 * Each call invokes the owner producer and returns that owner's ViewModelStore, so the owner is
 * looked up only when the store is needed.
 */
package bravoto.login.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStore){
    override fun invoke(): ViewModelStore{
        var viewModelStore = ownerProducer()
        return viewModelStore.viewModelStore
    }
}
