/*
 * Invocable use case that passes a UserIdentifier straight to the repository's verify.
 */
package app.solrorix

import app.solrorix.model.UserIdentifier

class VerifyOtpUseCase(val repository: PasswordRecoveryRepository) {
    suspend operator fun invoke(verifyRequest: UserIdentifier) = repository.verify(verifyRequest)
}
