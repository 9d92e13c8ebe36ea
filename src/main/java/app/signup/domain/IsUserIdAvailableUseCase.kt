package app.signup.domain

import app.user.Identity

class IsUserIdAvailableUseCase(private val repository: SignUpRepository) {
    /**
     * False when the id is already registered.
     */
    suspend fun execute(userId: Identity): Boolean = repository.isUserIdAvailable(userId)
}
