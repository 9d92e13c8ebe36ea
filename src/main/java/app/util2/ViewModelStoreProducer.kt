/*
 * Turns a producer of a ViewModelStoreOwner into a producer of its store, asking the owner again
 * on every call.
 */
package app.util2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val owner = ownerProducer()
    return owner.viewModelStore
  }
}
