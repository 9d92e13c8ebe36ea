/*
 * Gson model of the user profile response; the fields sit under a data object, and toUser copies
 * each of them one to one into the app's User.
 */
package app.profile

import app.user.model.User
import com.google.gson.annotations.SerializedName

/**
 * The "me" resource: {"data": {...}}.
 */
data class UserResponse(
    @SerializedName("data")
    private val data: Data
) {
    /**
     * Gson fills these fields by reflection without checking Kotlin nullability, so a key absent
     * from the JSON leaves a non-null String field null and unreadNotifications at 0.
     */
    data class Data(
        @SerializedName("id")
        val id: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("unread_notifications")
        val unreadNotifications: Int,
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("phone_number")
        val phoneNumber: String?,
        @SerializedName("phone_number2")
        val phoneNumber2: String?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("pendingIds")
        val pendingIds: List<String>?,
        @SerializedName("lat")
        val lat: Double?,
        @SerializedName("lon")
        val lon: Double?,
    )

    /**
     * Builds a new User on each call; pendingIds is passed as the same list instance.
     */
    fun toUser(): User = with(data) {
        User(
            id = id,
            firstName = firstName,
            lastName = lastName,
            email = email,
            unreadNotifications = unreadNotifications,
            enabled = enabled,
            phoneNumber = phoneNumber,
            phoneNumber2 = phoneNumber2,
            location = location,
            pendingIds = pendingIds,
            lat = lat,
            lon = lon,
        )
    }
}
