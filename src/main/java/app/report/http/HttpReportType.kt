/*
 * Report kinds on the wire, each carrying its own name as value.
 */
package app.report.http

import com.google.gson.annotations.SerializedName

enum class HttpReportType(val value: String) {

    @SerializedName("found")
    found("found"),
    @SerializedName("missing")
    missing("missing")
}
