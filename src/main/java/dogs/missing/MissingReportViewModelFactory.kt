/*
 * Ignores modelClass and returns the result of the fragment's injected provider, cast unchecked to
 * T. The fragment's factory must already be set.
 */
package dogs.missing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MissingReportViewModelFactory(private val fragment: DortaToReportFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.factory.get() as T
    }
}
