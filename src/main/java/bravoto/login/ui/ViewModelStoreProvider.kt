/*
 * Each call asks the owner producer for its owner and returns that owner's ViewModelStore, which
 * delays the lookup until invoked.
 */
package bravoto.login.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStore){
    override fun invoke(): ViewModelStore{
        var viewModelStore = ownerProducer()
        return viewModelStore.viewModelStore
    }
}
