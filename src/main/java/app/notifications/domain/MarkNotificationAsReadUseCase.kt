package app.notifications.domain

import app.notifications.repository.NotificationsRepository

class MarkNotificationAsReadUseCase(private val repository: NotificationsRepository) {
    suspend fun markAsRead(id: String) = repository.markAsRead(id)
}
