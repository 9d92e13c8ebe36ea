package app.reports.filters

import java.io.Serializable
import java.util.Date

/**
 * Serializable so it can travel as the "filters" argument and as an Intent extra; a null field
 * means that filter is not set.
 */
class FiltersReportBundle(
    var description: String? = null,
    var minAmount: Double? = null,
    var maxAmount: Double? = null,
    var date: Date? = null
) : Serializable
