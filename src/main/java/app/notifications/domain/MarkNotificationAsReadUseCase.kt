package app.notifications.domain

import app.notifications.repository.NotificationsRepository

class MarkNotificationAsReadUseCase(val repository: NotificationsRepository) {

    suspend fun markAsRead(id: String) = repository.markAsRead(id)
}
