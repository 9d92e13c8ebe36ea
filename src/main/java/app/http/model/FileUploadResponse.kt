/*
 * Gson-mapped response holding a single public_url string, exposed as publicURL.
 */
package app.http.model

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("public_url")
    val publicURL: String,
)
