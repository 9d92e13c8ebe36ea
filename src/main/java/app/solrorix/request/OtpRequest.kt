package app.solrorix.request

import com.google.gson.annotations.SerializedName

/**
 * Either email or phone is set; the other stays null and is left out of the JSON.
 */
data class OtpRequest(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("context")
    val context: OtpContext,
)
