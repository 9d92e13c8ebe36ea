/*
 * Resolves a ViewModelStore lazily: each invoke calls ownerProducer again and returns that owner's
 * store.
 */
package app.auth.signup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner = ownerProducer()
        return owner.viewModelStore
    }
}
