package app.http.model

import be.b_2
import java.util.Date

/**
 * Outgoing report: only dogName, type and dogInfo may be null; latitude and longitude are non-null
 * doubles, so 0.0 counts as a real coordinate.
 */
data class HttpReportRequest(
    @b_2("dog_id")
    private val dogId: String,
    @b_2("dog_name")
    private val dogName: String?,
    @b_2("type")
    private val type: ReportType?,
    @b_2("created_at")
    private val createdAt: Date,
    @b_2("dog_info")
    private val dogInfo: List<HttpInfoItem>?,
    @b_2("location")
    private val location: String,
    @b_2("lat")
    private val latitude: Double,
    @b_2("lon")
    private val longitude: Double,
    @b_2("pictures")
    private val pictures: List<String>,
    @b_2("public_label")
    private val publicLabel: Boolean
)
