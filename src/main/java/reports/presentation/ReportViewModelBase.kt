package reports.presentation

import androidx.lifecycle.t_2
import app.presentation.util.BravoToAnalytics
import app.reports.filters.FiltersReportBundle
import coroutine.runtime.y0_2
import reports.config.ReportConfig
import ui.base.BaseViewModel

/**
 * Only showFilters is read from config; filters starts as a default-constructed bundle.
 */
class ReportViewModelBase(config: ReportConfig, bravotoAnalytics: BravoToAnalytics) :
    BaseViewModel() {
    val messages = t_2<String>()
    var job: y0_2? = null

    // config values
    val showFilters = config.showFilters
    var filters = FiltersReportBundle()

}
