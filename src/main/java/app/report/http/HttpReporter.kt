/*
 * Gson-bound reporter contact data in which every field may be null; toReporter copies all five
 * fields, in declaration order, into the model Reporter.
 */
package app.report.http

import app.report.model.Reporter
import com.google.gson.annotations.SerializedName

data class HttpReporter(
    @SerializedName("user_id") private val userId: String?,
    @SerializedName("first_name") private val firstName: String?,
    @SerializedName("last_name") private val lastName: String?,
    @SerializedName("email") private val email: String?,
    @SerializedName("phone_number") private val phoneNumber: String?
) {

    fun toReporter() = Reporter(userId, firstName, lastName, email, phoneNumber)
}
