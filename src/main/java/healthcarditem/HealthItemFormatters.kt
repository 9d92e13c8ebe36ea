package healthcarditem

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date and time patterns of a day's treatment rows, built on first use.
 */
object HealthItemFormatters {
    @JvmField
    val dateFormatter: Lazy<DateFormat> = lazy { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }

    @JvmField
    val timeFormatter: Lazy<DateFormat> = lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }
}
