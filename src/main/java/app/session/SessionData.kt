/*
 * Session token and user identity details, with an email verification flag.
 */
package app.session

data class SessionData(
    val token: String,
    val userId: String,
    val email: String,
    val verified: Boolean,
)
