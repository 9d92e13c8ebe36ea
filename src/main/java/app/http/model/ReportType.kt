/*
 * Names the two report kinds, found and missing, as they are written in JSON.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

enum class ReportType(val value: String) {
    @SerializedName("found")
    FOUND("found"),
    @SerializedName("missing")
    MISSING("missing");
}
