/*
 * Builds view models by returning the fragment's injected provider instance, casting it to
 * whatever class is requested.
 */
package notifications.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HistoryViewModelFactory(private val historyFragment: NotificationsFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return historyFragment.viewModelFactoryProvider.get() as T
    }
}
