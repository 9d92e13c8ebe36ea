/*
 * Looks up the owner only when invoked and returns its ViewModelStore, so the owner can be
 * resolved late.
 */
package app.auth.requireotp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class EmailViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
