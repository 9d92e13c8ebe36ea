/*
 * The Gson-mapped form of one report as the server returns it, with each field bound to its
 * snake_case JSON key; toReport turns it into the app's Report model and converts the embedded
 * reporter through HttpReporter.toReporter.
 */
package app.report.http

import app.report.model.Report
import app.report.model.ReportType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HttpReport(
    @SerializedName("id") private var id: String,
    @SerializedName("type") private var type: HttpReportType?,
    @SerializedName("dog_id") private var dogId: String?,
    @SerializedName("created_at") private var createdAt: Date,
    @SerializedName("dog_info") private var dogInfo: List<Map<String, String>>?,
    @SerializedName("dog_name") private var dogName: String?,
    @SerializedName("location") private var location: String,
    @SerializedName("reporter") private var reporter: HttpReporter,
    @SerializedName("pictures") private var pictures: List<String>,
    @SerializedName("lat") private var lat: Double,
    @SerializedName("lon") private var lon: Double
) {

    /**
     * A null type becomes ReportType.missing. Otherwise the wire value, such as "found", is looked
     * up by constant name with valueOf, which throws if ReportType has no constant of that name.
     */
    fun toReport() = Report(
        id,
        type?.let { ReportType.valueOf(it.value) } ?: ReportType.missing,
        dogId,
        createdAt,
        dogInfo,
        dogName,
        location,
        reporter.toReporter(),
        pictures,
        lat,
        lon
    )
}
