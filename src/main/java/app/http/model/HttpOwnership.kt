package app.http.model

import app.api.model.Ownership
import app.api.model.Role
import be.b_2
import java.util.Date

data class HttpOwnership(
    @b_2("id")
    private var id: String,
    @b_2("role")
    private var role: OwnershipRole,
    @b_2("dog")
    private var dog: HttpDog,
    @b_2("user")
    private var user: HttpUser,
    @b_2("created_at")
    private var createdAt: Date
) {

    fun toModel(): Ownership = Ownership(
        id = id,
        role = Role.valueOf(role.value.uppercase()),
        dog = dog.toDog(),
        owner = user.toModel(),
        createdAt = createdAt
    )
}
