package app.report.model

import java.util.Date

/**
 * A missing or found report as the app shows it (built by HttpReport.toReport).
 */
data class Report(
    val id: String,
    val type: ReportType,
    val dogId: String?,
    val createdAt: Date,
    val dogInfo: List<Map<String, String>>?,
    val dogName: String?,
    val location: String,
    val reporter: Reporter,
    val pictures: List<String>,
    val lat: Double,
    val lon: Double
)
