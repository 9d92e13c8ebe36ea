/*
 * Holds one dog ownership record as Gson reads it from JSON, and turns it into the app's Ownership
 * model along with its nested dog and user.
 */
package app.http.model

import app.api.model.Ownership
import app.api.model.Role
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HttpOwnership(
    @SerializedName("id")
    private var id: String,
    @SerializedName("role")
    private var role: OwnershipRole,
    @SerializedName("dog")
    private var dog: HttpDog,
    @SerializedName("user")
    private var user: HttpUser,
    @SerializedName("created_at")
    private var createdAt: Date
) {

    /**
     * Upper-cases the role's wire value, so "sub_owner" becomes "SUB_OWNER". Role.valueOf throws
     * IllegalArgumentException if Role has no constant with that name.
     */
    fun toModel(): Ownership = Ownership(
        id = id,
        role = Role.valueOf(role.value.uppercase()),
        dog = dog.toDog(),
        user = user.toModel(),
        createdAt = createdAt
    )
}
