package app.http.model

import app.api.model.User
import be.b_2

data class HttpUser(
    @b_2("id")
    private var id: String,
    @b_2("email")
    private var email: String,
    @b_2("first_name")
    private var firstName: String,
    @b_2("last_name")
    private var lastName: String?
) {

    /**
     * Only lastName may be null; it is passed to User unchanged.
     */
    fun toModel(): User = User(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName
    )
}
