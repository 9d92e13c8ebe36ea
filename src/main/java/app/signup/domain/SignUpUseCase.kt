package app.signup.domain

import app.session.AppSession
import app.user.User

/**
 * Signs the user up and keeps the session the server hands back, so the user is logged in
 * afterwards.
 */
class SignUpUseCase(
    private val repository: SignUpRepository,
    private val session: AppSession,
) {
    suspend fun execute(user: User) {
        repository.signUp(user).also { session.save(sessionData = it) }
    }
}
