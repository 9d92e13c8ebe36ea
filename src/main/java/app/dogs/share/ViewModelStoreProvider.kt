/*
 * Looks up the view model store from the owner producer each time it is invoked.
 */
package app.dogs.share

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore>{
  override fun invoke(): ViewModelStore{
    return ownerProducer().viewModelStore
  }
}
