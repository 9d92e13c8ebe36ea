/*
 * Gson body of an email and password log-in request.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class LogInRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)
