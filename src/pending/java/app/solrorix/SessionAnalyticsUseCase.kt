package app.solrorix

import app.presentation.util.BravoToAnalytics
import app.session2.BravoToSession

class SessionAnalyticsUseCase(
    private val repository: PasswordRecoveryRepository,
    private val bravotoSession: BravoToSession,
    private val bravotoAnalytics: BravoToAnalytics
) {

}
