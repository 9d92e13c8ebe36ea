/*
 * Implements password recovery and OTP login over an HTTP API. Both OTP methods build an
 * OtpRequest from either the email or the phone of the identifier and send it through requireOtp,
 * so they differ only in the OtpContext. Password changes and OTP-token logins are forwarded as
 * they are, and the login response is unwrapped into SessionData.
 */
package solrorix

import app.solrorix.PasswordRecoveryRepository
import app.solrorix.model.UserIdentifier
import app.solrorix.request.OtpContext
import app.solrorix.request.OtpRequest
import app.solrorix.request.PasswordRequest
import app.session.SessionData
import com.beltarex.bravoto.auth.solrorix.data.SolroRixHttpApi

class SolroRixRepositoryImpl(
    private val httpApi: SolroRixHttpApi
) : PasswordRecoveryRepository {

    override suspend fun verify(userId: UserIdentifier) {
        // Because it is passed as an argument, this when must be exhaustive, so each
        // UserIdentifier subtype needs its own branch here.
        httpApi.requireOtp(
            when (userId) {
                is UserIdentifier.Email -> OtpRequest(email = userId.email, context = OtpContext.recover)
                is UserIdentifier.Phone -> OtpRequest(phone = userId.phone, context = OtpContext.recover)
            }
        )
    }

    override suspend fun modifyPassword(password: String) {
        httpApi.modifyPassword(PasswordRequest(password = password))
    }

    /**
     * Same OTP request as verify, but in the verify context.
     */
    override suspend fun requestOtp(userId: UserIdentifier) {
        httpApi.requireOtp(
            when (userId) {
                is UserIdentifier.Email -> OtpRequest(email = userId.email, context = OtpContext.verify)
                is UserIdentifier.Phone -> OtpRequest(phone = userId.phone, context = OtpContext.verify)
            }
        )
    }

    override suspend fun logInWithOtpToken(otpToken: String): SessionData =
        httpApi.logInWithOtpToken(token = otpToken).unwrap()
}
