/*
 * Returns the store of the produced object, which must implement ViewModelStoreOwner or the cast
 * fails.
 */
package app.dogs.create2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
