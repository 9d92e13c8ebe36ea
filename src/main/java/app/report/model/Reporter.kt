package app.report.model

/**
 * Who made a report; every field may be absent.
 */
data class Reporter(
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?
)
