package app.notifications.domain

import app.notifications.PendingCheckTrigger
import app.notifications.repository.NotificationsRepository

class MarkNotificationAsReadUseCase(val repository: NotificationsRepository) {

    /**
     * Once the server has it read, the pending notifications are counted again (the badge).
     */
    suspend fun markAsRead(id: String) {
        repository.markAsRead(id)
        PendingCheckTrigger.requests.emit(true)
    }
}
