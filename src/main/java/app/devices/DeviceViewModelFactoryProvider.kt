/*
 * Supplies createViewModelLazy with a factory that builds view models from the fragment's injected
 * provider.
 */
package app.devices

import androidx.lifecycle.ViewModelProvider

class DeviceViewModelFactoryProvider(
    private val fragment: DeviceAddedFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = DeviceViewModelFactory(fragment)
}
