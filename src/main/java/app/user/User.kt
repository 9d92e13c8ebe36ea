/*
 * Immutable user record pairing credentials with a first and last name.
 */
package app.user

import app.auth.Credentials

data class User(
    val credentials: Credentials,
    val firstName: String,
    val lastName: String,
)
