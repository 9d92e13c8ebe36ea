/*
 * Reads and updates the user through the HTTP API. update copies User fields into a
 * UserUpdateRequest, renaming firstName, lastName and phoneNumber to name, surname and phone, and
 * sends it as a patch. checkVerified fetches the user again and treats a null enabled as false.
 */
package profile.data

import app.user.domain.UserRepository
import app.user.model.User
import com.beltarex.bravoto.profile.data.UserHttpApi

class UserRepositoryImpl(private val httpApi: UserHttpApi): UserRepository {
    override suspend fun get(): User {
        return httpApi.getUser().toUser()
    }

    override suspend fun update(user: User) {
        val request = UserUpdateRequest(
            email = user.email,
            name = user.firstName,
            surname = user.lastName,
            phone = user.phoneNumber,
            phone2 = user.phoneNumber2,
            location = user.location,
            lat = user.lat,
            lon = user.lon
            )
        httpApi.patchUser(request)
    }

    override suspend fun checkVerified(): Boolean {
        return httpApi.getUser().toUser().enabled ?: false
    }
}
