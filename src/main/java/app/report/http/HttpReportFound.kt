/*
 * Gson-bound record of a person's id, names and contact details; only id and first_name are
 * declared non-nullable.
 */
package app.report.http

import com.google.gson.annotations.SerializedName

data class HttpReportFound(
    @SerializedName("id") private val id: String,
    @SerializedName("first_name") private val firstName: String,
    @SerializedName("last_name") private val lastName: String?,
    @SerializedName("email") private val email: String?,
    @SerializedName("phone_number") private val phoneNumber: String?
)
