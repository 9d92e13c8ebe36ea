/*
 * Exchanges an OTP token for session data through the repository, then saves it. If the repository
 * call throws, the save is skipped.
 */
package app.solrorix

import app.session2.BravoToSession

class LogInWithOtpTokenUseCase(
    private val repository: PasswordRecoveryRepository,
    private val bravotoSession: BravoToSession
) {
    
    suspend fun logIn(otpToken: String) {
        val sessionData = repository.logInWithOtpToken(otpToken)
        bravotoSession.saveSession(sessionData)
    }
}
