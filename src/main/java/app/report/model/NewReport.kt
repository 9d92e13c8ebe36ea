package app.report.model

/**
 * The contact details of someone who found the dog of a missing report (sent as HttpReportFound).
 */
data class NewReport(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?
)
