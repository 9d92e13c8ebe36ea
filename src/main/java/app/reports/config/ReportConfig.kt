package app.reports.config

import com.beltarex.bravoto.dogs.ListItemViewLayout

/**
 * Configuration of a reports screen: routeName is the report collection's path ("reports"),
 * reportType the tab's type name ("missing", "found"; null = missing), itemLayout the rows' layout.
 */
data class ReportConfig(
    val routeName: String,
    val reportType: String?,
    val showFilters: Boolean,
    val itemLayout: ListItemViewLayout
)
