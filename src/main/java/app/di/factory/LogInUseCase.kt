/*
 * Logs in through the repository, saves the returned session, then tracks the login only for email
 * credentials.
 */
package app.di.factory

import app.analytics.AnalyticsTracker
import app.auth.Credentials
import app.presentation.util.AnalyticsEvent
import app.session.AppSession

class LogInUseCase(
    private val repository: LogInRepository,
    private val session: AppSession,
    private val analytics: AnalyticsTracker,
) {

    suspend fun logIn(credentials: Credentials) {
        // If the repository throws, nothing is saved and no event is tracked.
        repository.logIn(credentials).also { session.save(sessionData = it) }
        if (credentials is Credentials.EmailLogin) {
            analytics.logLogin(event = AnalyticsEvent.EMAIL_PWD)
        }
    }
}
