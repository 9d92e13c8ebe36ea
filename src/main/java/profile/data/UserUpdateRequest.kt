package profile.data

import com.google.gson.annotations.SerializedName

/**
 * Body of PATCH me; null fields are left out of the JSON.
 */
data class UserUpdateRequest(
    @SerializedName("email")
    val email: String?,
    @SerializedName("first_name")
    val name: String?,
    @SerializedName("last_name")
    val surname: String?,
    @SerializedName("phone_number")
    val phone: String?,
    @SerializedName("phone_number2")
    val phone2: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
)
