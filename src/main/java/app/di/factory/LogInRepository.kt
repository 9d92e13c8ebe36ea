/*
 * Contract that exchanges login credentials for the resulting session data.
 */
package app.di.factory

import app.auth.Credentials
import app.session.SessionData

interface LogInRepository {
    suspend fun logIn(credentials: Credentials): SessionData
}
