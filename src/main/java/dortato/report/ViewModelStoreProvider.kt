/*
 * Resolves the ViewModelStore lazily, reading the owner only when the store is requested.
 */
package dortato.report

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProvider : () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider.invoke().viewModelStore
    }
}
