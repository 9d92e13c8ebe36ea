/*
 * Checks whether an identity is free, and signs a user up, returning a session.
 */
package app.signup.domain

import app.session.SessionData
import app.user.Identity
import app.user.User

interface SignUpRepository {
    suspend fun isUserIdAvailable(userId: Identity): Boolean
    suspend fun signUp(user: User): SessionData
}
