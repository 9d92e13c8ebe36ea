/*
 * Adapts the notifications repository to the pagination base: createDataSource returns a loader
 * that passes each page number and filter map straight to repository.getPage.
 */
package app.notifications.domain

import app.notifications.Notification
import app.notifications.repository.NotificationsRepository
import app.pagination.PageLoader
import app.pagination.PaginatedUseCase

/**
 * The user's notification history, page by page, as PaginatedViewModel reads it.
 */
class GetNotificationsHistoryUseCase(private val repository: NotificationsRepository) :
    PaginatedUseCase<Notification>() {

    override fun createDataSource(): PageLoader<Notification> = object : PageLoader<Notification> {
        override suspend fun loadPage(page: Int, arguments: Map<String, Any?>?) =
            repository.getPage(page, arguments)
    }
}
