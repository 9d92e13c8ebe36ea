/*
 * Suspending calls that read a User, save one, and report verification.
 */
package app.user.domain

import app.user.model.User

interface UserRepository {
    suspend fun get(): User
    suspend fun update(user: User)
    suspend fun checkVerified(): Boolean
}
