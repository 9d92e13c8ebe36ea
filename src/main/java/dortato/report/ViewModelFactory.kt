/*
 * Creates view models by taking a new instance from the host fragment's injected provider; the
 * requested class is not checked.
 */
package dortato.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(val fragmentHost: DortaToReportInfoFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragmentHost.viewModelFactory.get() as T
    }

}
