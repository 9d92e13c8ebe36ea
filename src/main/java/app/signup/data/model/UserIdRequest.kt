/*
 * Gson body that holds only an email, sent under email.
 */
package app.signup.data.model

import com.google.gson.annotations.SerializedName

data class UserIdRequest(
    @SerializedName("email")
    val email: String,
)
