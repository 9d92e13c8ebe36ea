/*
 * Pages notification history from GetNotificationsHistoryUseCase and maps each Notification to a
 * NotificationItem for the list. While mapping, any notification whose id is in pendingIds is
 * marked read in a coroutine, which then emits true on NotificationReadSignal.
 */
package notifications.ui

import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers
import app.notifications.Notification
import app.notifications.domain.GetNotificationsHistoryUseCase
import app.notifications.domain.MarkNotificationAsReadUseCase
import app.notifications2.Config
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import ui.dog.NotificationItem
import app.dispatch.ListItem

class NotificationsViewModel(
    private val markNotificationAsReadUseCase: MarkNotificationAsReadUseCase,
    getNotificationsHistoryUseCase: GetNotificationsHistoryUseCase,
    private val config: Config,
    private val bravotoAnalytics: AnalyticsTracker
) :
    PaginatedViewModel<Notification>() {
    private val notificationsHistoryUseCase: PaginatedUseCase<Notification> =
        getNotificationsHistoryUseCase
    /**
     * With pendingIds = ["a"], notification "a" yields read = true, which launches markAsRead("a")
     * and gives NotificationItem(it, false). Notification "b" gives NotificationItem(it, true)
     * with no launch. Each mapping call for a pending id launches its own coroutine.
     */
    private val modelsMapper: (Notification) -> ListItem = {
        val read = it.id in pendingIds
        if (read) {
            viewModelScope.launch(Dispatchers.exceptionHandler) {
                markNotificationAsReadUseCase.repository.markAsRead(it.id)
                NotificationReadSignal.readSignal.emit(true)
            }
        }
        NotificationItem(it, read.not())
    }
    /**
     * Reading it before the fragment sets it in onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingIds: List<String>

    override fun initialize() {
        super.initialize()
        // Logged once per initialize call, after the base class setup.
        bravotoAnalytics.logViewNotificationsList()
    }

    override val pageSource: PaginatedUseCase<Notification>
        get() = notificationsHistoryUseCase

    override val itemMapper: (Notification) -> ListItem
        get() = modelsMapper
}
