package filter

import app.report.model.ReportType
import java.util.Date

/**
 * The filters of a report list: day, place (lat/lon, kept as minAmount/maxAmount like
 * FiltersReportBundle) and report type. A null field is not sent.
 */
class ReportFilter(
    var date: Date? = null,
    var minAmount: Double? = null,
    var maxAmount: Double? = null,
    var reportType: ReportType? = null
)
