/*
 * Ignores the requested class and returns whatever the fragment's injected provider gives, cast
 * unchecked to the requested type.
 */
package app.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeviceViewModelFactory(private val fragment: DeviceAddedFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        return fragment.factory.get() as T
    }
}
