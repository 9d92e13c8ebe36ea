/*
 * Looks up the owner at each call and returns its ViewModelStore, so the view model lives in that
 * owner's store.
 */
package app.auth.checkemail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProvider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
