/*
 * Suspending data access for notifications: reading and saving preferences, loading one history
 * page with an optional filter map, and marking one notification read.
 */
package app.notifications.repository

import app.notifications.Notification
import app.notifications.NotificationSettings
import app.pagination.PageResult

interface NotificationsRepository {
    suspend fun getNotificationPreferences(): NotificationSettings
    suspend fun getPage(page: Int, filter: Map<String, Any?>?): PageResult<Notification>
    suspend fun markAsRead(id: String)
    suspend fun setNotificationsPreferences(preferences: NotificationSettings)
}
