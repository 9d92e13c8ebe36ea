package app.reports.config

/**
 * Configuration of a reports screen: routeName is the report collection's path ("reports"),
 * reportType the tab's type name ("missing", "found"; null = missing).
 */
data class ReportConfig(
    val routeName: String,
    val reportType: String?,
    val showFilters: Boolean
)
