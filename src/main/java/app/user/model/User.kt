/*
 * A serializable user profile whose fullName is derived from the first and last names.
 */
package app.user.model

import java.io.Serializable

data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val unreadNotifications: Int,
    val enabled: Boolean?,
    val phoneNumber: String?,
    val phoneNumber2: String?,
    val location: String?,
    val pendingIds: List<String>?,
    val lat: Double?,
    val lon: Double?
) : Serializable {
    /**
     * Built once at construction by joining the names with a space. Because it sits outside the
     * constructor, it is left out of equals, hashCode and toString.
     */
    val fullName: String = "$firstName $lastName"
}
