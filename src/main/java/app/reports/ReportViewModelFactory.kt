package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Ignores the requested class and returns whatever the fragment's injected provider gives, cast
 * unchecked to the requested type.
 */
class ReportViewModelFactory(private val fragment: ReportAsFoundFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        return fragment.factory.get() as T
    }
}
