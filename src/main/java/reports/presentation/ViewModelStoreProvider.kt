/*
 * Calls ownerProvider on each invocation, so the owner's viewModelStore is only looked up when a
 * ViewModel is actually requested.
 */
package reports.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProvider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
