/*
 * Gson-mapped label paired with a value that may be null.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

data class HttpInfoItem(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String?,
)
