/*
 * Declares the serializable login forms: a token pair, or email and password.
 */
package app.auth

import java.io.Serializable

sealed class Credentials: Serializable {
    class TokenLogin(val first: String?, val second: String?) : Credentials()
    class EmailLogin(val email: String, val password: String) : Credentials()
}
