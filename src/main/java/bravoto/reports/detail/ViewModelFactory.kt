/*
 * Ignores modelClass and returns whatever the fragment's injected provider yields, cast unchecked
 * to T.
 */
package bravoto.reports.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: ReportDetailsFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = fragment.factory
        return factory.get() as T
    }
}
