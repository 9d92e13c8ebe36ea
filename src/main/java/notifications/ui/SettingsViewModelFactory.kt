/*
 * Supplies view models from the settings fragment's injected SettingsViewModel provider, casting
 * the result to the requested class.
 */
package notifications.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingsViewModelFactory(private val settingsFragment: NotificationsSettingsFragment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return settingsFragment.viewModelFactoryProvider.get() as T
    }
}
