/*
 * Turns an owner producer into a store producer. Each call invokes the producer and reads its
 * viewModelStore.
 */
package app.auth.signup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
