/*
 * Ignores modelClass and returns what the owner's provider gives, so ErrorHandler.onAttach must
 * assign factory first.
 */
package reports.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportsViewModelFactory(val owner: ErrorHandler) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
