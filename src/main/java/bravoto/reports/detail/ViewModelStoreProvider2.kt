/*
 * Fetches the owner from its supplier on each invoke and returns that owner's ViewModelStore.
 */
package bravoto.reports.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProvider: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
  override fun invoke() = ownerProvider.invoke().viewModelStore
}
