/*
 * Turns a ViewModelStoreOwner producer into a producer of that owner's ViewModelStore.
 */
package dogs.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
	() -> ViewModelStore {
	override fun invoke(): ViewModelStore =
		ownerProducer.invoke().viewModelStore
}
