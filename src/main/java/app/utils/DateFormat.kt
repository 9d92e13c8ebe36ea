package app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats date with the pattern in the default locale and time zone; null when date is null.
 */
fun formatDate(date: Date?, pattern: String): String? =
    date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }
