/*
 * Adapts the notifications HTTP API to the repository interface. Preference reads and writes are
 * moved onto the IO dispatcher, while getPage and markAsRead run on the caller's dispatcher.
 * Responses are converted into domain settings, notifications and PageResult values.
 */
package app.notifications.data

import app.model.notification.HttpNotificationSettings
import app.notifications.Notification
import app.notifications.NotificationSettings
import app.notifications.repository.NotificationsRepository
import app.pagination.PageResult
import app.pagination.Pagination
import com.beltarex.bravoto.notifications.data.NotificationsHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsRepositoryImpl(private val httpApi: NotificationsHttpApi) : NotificationsRepository {

    override suspend fun getNotificationPreferences(): NotificationSettings = withContext(Dispatchers.IO) {
        // The non-null assertion throws NullPointerException when the response carries no data.
        httpApi.getNotificationPreferences().data!!.toSettings()
    }

    override suspend fun getPage(
        page: Int,
        filter: Map<String, Any?>?
    ): PageResult<Notification> {
        // Only the page number is sent to the API; the filter argument is not forwarded.
        val response = httpApi.getNotifications(page)
        with (response.data) {
            // Page, page size and page count come straight from the response pagination. Items
            // are mapped in their received order.
            return PageResult(
                Pagination(pagination.page, pagination.pageSize, pagination.pageCount),
                items.map { it.toNotification() }
            )
        }
    }

    override suspend fun markAsRead(id: String) {
        httpApi.markAsRead(id)
    }

    override suspend fun setNotificationsPreferences(preferences: NotificationSettings): Unit =
        withContext(Dispatchers.IO) {
            // The flags are passed by position, so this order must match the order of the
            // HttpNotificationSettings constructor parameters.
            httpApi.setNotificationsPreferences(
                HttpNotificationSettings(
                    preferences.missingReportCreated,
                    preferences.subOwnerAccept,
                    preferences.subOwnerReject,
                    preferences.subOwnerRevoked,
                    preferences.subOwnerRequested
                )
            )
        }

}
