/*
 * Gson body of a sign-up request; name and last are sent as first_name and last_name.
 */
package app.signup.data.model

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("first_name")
    val name: String,
    @SerializedName("last_name")
    val last: String,
)
