/*
 * Gson body that holds a single password, sent under password.
 */
package app.solrorix.request

import com.google.gson.annotations.SerializedName

data class PasswordRequest(
    @SerializedName("password")
    val password: String,
)
