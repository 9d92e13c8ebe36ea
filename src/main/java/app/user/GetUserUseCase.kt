package app.user

import app.user.domain.UserRepository
import app.user.model.User

/**
 * Fetches the signed-in user ("me"); every call goes to the repository, nothing is cached.
 */
class GetUserUseCase(val repository: UserRepository) {

    suspend fun execute(): User = repository.get()

    suspend operator fun invoke(): User = execute()
}
