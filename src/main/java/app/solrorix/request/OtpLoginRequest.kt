/*
 * Gson body of a log-in by email and otp.
 */
package app.solrorix.request

import com.google.gson.annotations.SerializedName

data class OtpLoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("otp")
    val otp: String,
)
