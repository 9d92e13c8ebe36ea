/*
 * Zero-argument function that yields the ViewModelStore of the owner its producer returns, scoping
 * view models to that owner.
 */
package dogs.avatar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.ownerProducer.invoke().viewModelStore
    }
}
