/*
 * Each invocation calls the owner producer, casts its result to ViewModelStoreOwner and returns
 * that owner's store.
 */
package app.util2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
