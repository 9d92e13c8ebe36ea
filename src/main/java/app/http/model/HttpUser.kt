/*
 * Carries a user's id, email and names from JSON and copies them one-to-one into the app's User
 * model.
 */
package app.http.model

import app.api.model.User
import com.google.gson.annotations.SerializedName

/**
 * lastName alone is nullable, so a user without a last name still maps.
 */
data class HttpUser(
    @SerializedName("id")
    private var id: String,
    @SerializedName("email")
    private var email: String,
    @SerializedName("first_name")
    private var firstName: String,
    @SerializedName("last_name")
    private var lastName: String?
) {

    fun toModel(): User = User(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName
    )
}
