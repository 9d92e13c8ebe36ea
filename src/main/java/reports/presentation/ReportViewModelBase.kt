/*
 * Holds a messages live data, an optional job, a showFilters flag copied once from config at
 * construction, and a filter bundle that starts empty.
 */
package reports.presentation

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.reports.filters.FiltersReportBundle
import kotlinx.coroutines.Job
import app.reports.config.ReportConfig
import ui.base.BaseViewModel

class ReportViewModelBase(config: ReportConfig, bravotoAnalytics: AnalyticsTracker) :
    BaseViewModel() {
    @JvmField
    val messages = MutableLiveData<String>()
    var job: Job? = null

    // config values
    @JvmField
    val showFilters = config.showFilters
    var filters = FiltersReportBundle()

}
