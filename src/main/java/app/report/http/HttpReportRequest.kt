/*
 * Request body for sending a report through Gson, with no id or reporter-independent dog fields;
 * latitude and longitude are written under the keys lat and lon, and type uses HttpReportType's
 * found or missing names.
 */
package app.report.http

import com.google.gson.annotations.SerializedName
import java.util.Date

data class HttpReportRequest(
    @SerializedName("type") private val type: HttpReportType?,
    @SerializedName("created_at") private val createdAt: Date,
    @SerializedName("dog_info") private val dogInfo: List<Map<String, String>>?,
    @SerializedName("location") private val location: String,
    @SerializedName("lat") private val latitude: Double,
    @SerializedName("lon") private val longitude: Double,
    @SerializedName("reporter") private val reporter: HttpReporter,
    @SerializedName("pictures") private val pictures: List<String>
)
