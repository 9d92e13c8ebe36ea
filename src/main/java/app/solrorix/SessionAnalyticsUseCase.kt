/*
 * Holds a recovery repository, a BravoToSession and an AnalyticsTracker as private fields, and
 * declares no methods.
 */
package app.solrorix

import app.analytics.AnalyticsTracker
import app.session2.BravoToSession

class SessionAnalyticsUseCase(
    private val repository: PasswordRecoveryRepository,
    private val bravotoSession: BravoToSession,
    private val bravotoAnalytics: AnalyticsTracker
) {

}
