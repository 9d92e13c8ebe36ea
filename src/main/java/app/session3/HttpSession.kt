package app.session3

import app.session.SessionData
import com.google.gson.annotations.SerializedName

/**
 * Session envelope sent by every call that logs a user in: {"data": {"token", "user_id", "email", "verified"}}.
 */
data class HttpSession(
    @SerializedName("data")
    private val data: Data
) {
    data class Data(
        @SerializedName("token")
        val token: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("verified")
        val verified: Boolean,
    )

    fun unwrap(): SessionData = SessionData(
        token = data.token,
        userId = data.userId,
        email = data.email,
        verified = data.verified,
    )
}
