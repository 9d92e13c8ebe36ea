package app.user.domain

import app.user.model.User

/**
 * The signed-in user, read from the "me" resource.
 */
interface MeRepository {
    suspend fun get(): User
}
