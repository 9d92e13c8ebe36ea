package app.user.usecase

import app.user.domain.UserRepository

/**
 * Callers save the edited user through repository.update(user) (PATCH me).
 */
class EditUserUseCase(val repository: UserRepository)
