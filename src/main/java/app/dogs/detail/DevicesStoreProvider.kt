/*
 * Turns an owner producer into a store producer by asking the produced owner for its
 * ViewModelStore each time it is invoked.
 */
package app.dogs.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DevicesStoreProvider(val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
