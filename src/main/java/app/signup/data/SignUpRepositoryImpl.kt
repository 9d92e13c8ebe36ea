/*
 * Maps sign-up calls onto the HTTP API. isUserIdAvailable counts a successful check as available
 * and HTTP 409 as taken, rethrowing other HTTP errors. signUp sends email credentials with the
 * user's names and unwraps the reply into session data, and rejects token credentials.
 */
package app.signup.data

import app.auth.Credentials
import app.session.SessionData
import app.signup.data.model.SignUpRequest
import app.signup.data.model.UserIdRequest
import app.signup.domain.SignUpRepository
import app.user.Identity
import app.user.User
import com.beltarex.bravoto.auth.signup.data.SignUpHttpApi
import retrofit2.HttpException

class SignUpRepositoryImpl(
    private val httpApi: SignUpHttpApi,
) : SignUpRepository {
    override suspend fun isUserIdAvailable(userId: Identity): Boolean =
        try {
            // As an argument, this when must be exhaustive, so a new Identity subtype needs a
            // branch here.
            httpApi.isUserIdAvailable(
                when (userId) {
                    is Identity.EmailIdentity -> UserIdRequest(userId.email)
                },
            )
            // The response body is never read; not throwing means available.
            true
        } catch (e: HttpException) {
            // 409 Conflict: the user id is already taken
            if (e.code() != 409) throw e
            // For example, a 409 returns false, while a 500 is rethrown.
            false
        }

    override suspend fun signUp(user: User): SessionData =
        when (val creds = user.credentials) {
            is Credentials.EmailLogin -> {
                httpApi
                    .signUp(
                        SignUpRequest(
                            email = creds.email,
                            password = creds.password,
                            name = user.firstName,
                            last = user.lastName,
                        ),
                    ).unwrap()
            }

            is Credentials.TokenLogin -> {
                // NotImplementedError is an Error, so callers catching only Exception won't stop
                // it.
                throw NotImplementedError("currently not supported")
            }
        }
}
