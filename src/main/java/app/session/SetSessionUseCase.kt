/*
 * Saves the session data, then registers notifications for its user. If the save throws,
 * registration is skipped.
 */
package app.session

import app.notifications2.NotificationsManager

class SetSessionUseCase(
    private val repository: SessionRepository,
    private val notificationsManager: NotificationsManager,
) {

    suspend fun set(sessionData: SessionData) {
        repository.saveSession(sessionData)
        notificationsManager.register(userId = sessionData.userId)
    }
}
