/*
 * Holds a mutable, serializable set of report filters for fragment arguments. Every field is
 * nullable, and a reset sets each one back to null.
 */
package app.reports.filters

import java.io.Serializable
import java.util.Date

class FiltersReportBundle(
    @JvmField var description: String? = null,
    @JvmField var minAmount: Double? = null,
    @JvmField var maxAmount: Double? = null,
    @JvmField var date: Date? = null
) : Serializable
