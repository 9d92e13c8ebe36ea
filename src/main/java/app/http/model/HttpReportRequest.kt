/*
 * Holds a dog report as a flat set of fields that Gson writes to JSON under the snake_case key
 * named on each property.
 */
package app.http.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is a private val, so values are fixed once built. dogName, type and dogInfo may
 * be null; location, coordinates, pictures and publicLabel are required.
 */
data class HttpReportRequest(
    @SerializedName("dog_id")
    private val dogId: String,
    @SerializedName("dog_name")
    private val dogName: String?,
    @SerializedName("type")
    private val type: ReportType?,
    @SerializedName("created_at")
    private val createdAt: Date,
    @SerializedName("dog_info")
    private val dogInfo: List<HttpInfoItem>?,
    @SerializedName("location")
    private val location: String,
    @SerializedName("lat")
    private val latitude: Double,
    @SerializedName("lon")
    private val longitude: Double,
    @SerializedName("pictures")
    private val pictures: List<String>,
    @SerializedName("public_label")
    private val publicLabel: Boolean
)
