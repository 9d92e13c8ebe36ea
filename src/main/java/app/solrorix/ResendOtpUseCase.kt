/*
 * Invocable use case that passes a UserIdentifier straight to the repository's requestOtp.
 */
package app.solrorix

import app.solrorix.model.UserIdentifier

class ResendOtpUseCase(private val repository: PasswordRecoveryRepository) {
    suspend operator fun invoke(resendOtpRequest: UserIdentifier) = repository.requestOtp(resendOtpRequest)
}
