/*
 * Resolves the store of the fragment the producer returns, so view models are scoped to that
 * fragment; the cast holds because Fragment implements ViewModelStoreOwner.
 */
package app.list.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
