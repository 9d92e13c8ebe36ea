/*
 * Fetches the current user from the HTTP API and converts the response with toUser.
 */
package profile.data

import app.user.domain.MeRepository
import app.user.model.User
import com.beltarex.bravoto.user.data.MeHttpApi

class MeRepositoryImpl(private val httpApi : MeHttpApi): MeRepository {

    override suspend fun get(): User {
        return httpApi.getUser().toUser()
    }

}
