package app.solrorix

import app.analytics.AnalyticsTracker
import app.session.BravoToSession

class SessionAnalyticsUseCase(
    private val repository: PasswordRecoveryRepository,
    private val bravotoSession: BravoToSession,
    private val bravotoAnalytics: AnalyticsTracker
) {

}
