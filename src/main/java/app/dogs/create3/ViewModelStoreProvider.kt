/*
 * Gets a ViewModelStore by invoking the wrapped function, whose result must be a
 * ViewModelStoreOwner or the cast throws.
 */
package app.dogs.create3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val fragmentProvider: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (fragmentProvider.invoke() as ViewModelStoreOwner).viewModelStore
}
