/*
 * Ignores the requested class and returns whatever the owner's viewModelProvider yields, with an
 * unchecked cast to T.
 */
package app.reports.addreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LocationViewModelFactory(
    private val owner: AddReportFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.viewModelProvider.get() as T
    }
}
