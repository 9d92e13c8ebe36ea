package app.solrorix

import app.session.SessionData
import app.solrorix.model.UserIdentifier

interface PasswordRecoveryRepository {
    /**
     * Asks for a password-recovery OTP (context recover).
     */
    suspend fun verify(userId: UserIdentifier)
    suspend fun modifyPassword(password: String)
    /**
     * Asks again for the e-mail verification OTP (context verify).
     */
    suspend fun requestOtp(userId: UserIdentifier)
    /**
     * This is the only operation here that returns session data.
     */
    suspend fun logInWithOtpToken(otpToken: String): SessionData
}
