/*
 * Reads the view-model store of whatever the producer returns; anything that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package app.otp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
