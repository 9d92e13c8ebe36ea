/*
 * Supplies createViewModelLazy with a factory producer that wraps the given
 * DogDetailDevicesFragment in a DevicesViewModelFactory on each call.
 */
package app.dogs.detail

import androidx.lifecycle.ViewModelProvider

internal class DevicesFactoryProvider(val fragment: DogDetailDevicesFragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return DevicesViewModelFactory(fragment)
    }
}
