/*
 * Unwraps a report nested under a JSON "data" key into the model.
 */
package app.report.http

import com.google.gson.annotations.SerializedName

data class StructuredHttpReport(
    @SerializedName("data") private var data: HttpReport
) {

    fun toReport() = data.toReport()
}
