package app.solrorix

import app.session.SessionData

interface PasswordRecoveryRepository {
    /**
     * register and changePassword take the same request type.
     */
    suspend fun register(request: PasswordRecoveryRequest)
    suspend fun requestOtp(email: String)
    suspend fun changePassword(request: PasswordRecoveryRequest)
    /**
     * This is the only operation here that returns session data.
     */
    suspend fun logInWithOtpToken(otpToken: String): SessionData
}
