package app.devicelink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LinkDeviceViewModelFactory(val fragment: LinkDeviceFragment) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; the unchecked cast only holds when DeviceLinkViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return fragment.factory.get() as T
    }
}
