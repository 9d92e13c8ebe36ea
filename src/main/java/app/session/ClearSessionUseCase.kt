/*
 * Clears the stored session. When one exists, notifications for its user are unregistered first,
 * using that session's user id.
 */
package app.session

import app.notifications2.NotificationsManager

class ClearSessionUseCase(
    private val repository: SessionRepository,
    private val notificationsManager: NotificationsManager,
) {

    suspend fun clear() {
        repository.getSession()?.let {
            notificationsManager.unregister(userId = it.userId)
        }
        repository.clearSession()
    }
}
