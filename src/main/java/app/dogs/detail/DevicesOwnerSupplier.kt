/*
 * Serves as the owner producer for the devices view model, returning the wrapped fragment itself
 * as its ViewModelStoreOwner.
 */
package app.dogs.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class DevicesOwnerSupplier(val fragment: Fragment) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
