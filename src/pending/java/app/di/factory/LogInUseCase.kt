package app.di.factory

import app.auth.Credentials
import app.presentation.util.AnalyticsEvent
import app.presentation.util.AppAnalytics
import app.session.AppSession

class LogInUseCase(
    private val repository: LogInRepository,
    private val session: AppSession,
    private val analytics: AppAnalytics,
) {

    /**
     * If logIn throws, the session is not saved and no event is tracked.
     */
    suspend fun logIn(credentials: Credentials) {
        repository.logIn(credentials).also { session.save(sessionData = it) }
        // Only email logins are tracked. Other credential types still save the session.
        if (credentials is Credentials.EmailLogin) {
            analytics.trackEvent(event = AnalyticsEvent.EMAIL_PWD)
        }
    }
}
