/*
 * Serializable sealed type for a user identity, with an email-based case.
 */
package app.user

import java.io.Serializable

sealed class Identity : Serializable {
    class EmailIdentity(val email: String) : Identity()
}
