/*
 * Paginated view model for reports: it exposes its data source as the page source and maps each
 * Report to a ReportItemModel using the context and the configured item layout. The report type
 * comes from config and is written into the data source and its filter. Initialization also logs a
 * list-view analytics event.
 */
package reports.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.analytics.AnalyticsTracker
import app.reports.filters.FiltersReportBundle
import app.reports.config.ReportConfig
import domain.dog.ReportSearchDataSource
import app.report.item.ReportItemModel
import app.report.model.Report
import app.report.model.ReportType

class ReportViewModel(
    private val context: Context,
    val getReports: ReportSearchDataSource,
    val bravotoAnalytics: AnalyticsTracker,
    val config: ReportConfig
) : PaginatedViewModel<Report>() {
    private val stateHolder: PaginatedUseCase<Report> get() = getReports

    lateinit var filters: FiltersReportBundle

    private val stateMapper: (Report) -> ListItem =
        { item -> ReportItemModel(context, item, config.itemLayout) }

    val reportTypeLiveData = MutableLiveData<ReportType>()
    /**
     * True only when config holds exactly "missing", not when it is null, even though null also
     * falls back to "missing" below.
     */
    val isReportTypeMissing = config.reportType == "missing"


    init {
        // valueOf throws IllegalArgumentException if the config string, or the "missing" fallback,
        // names no ReportType constant.
        ReportType.valueOf(config.reportType ?: "missing").run {
            getReports.reportType = this
            getReports.filter.reportType = this
        }

    }

    override fun initialize() {
        super.initialize()
        bravotoAnalytics.logViewEventsList()
    }


    override val pageSource: PaginatedUseCase<Report>
        get() = stateHolder

    override val itemMapper: (Report) -> ListItem
        get() = stateMapper

}
