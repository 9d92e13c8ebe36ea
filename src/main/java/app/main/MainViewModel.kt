/*
 * Fetches the current user to publish a ProfileNotificationsBadgeEvent with the number of pending
 * ids, once at creation and again whenever PendingCheckTrigger.requests emits true. Badge checks
 * that fail are logged and end the session, while showNotificationsHistory fetches the user again
 * and navigates to NotificationsFragment with those ids.
 */
package app.main

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.appExceptionHandler
import app.user.GetUserUseCase
import app.logging.AppLogger
import app.notifications.PendingCheckTrigger
import app.presentation.util.toErrorState
import app.session2.BravoToSession
import app.util.navigateToFragmentWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import notifications.ui.NotificationsFragment
import ui.base.BaseViewModel

class MainViewModel(
    private val bravoToSession: BravoToSession,
    private val getUserUseCase: GetUserUseCase
) :
    BaseViewModel() {

    val events = MutableLiveData<MainEvent>()

    // Any failure is logged and ends the session.
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        val errorState = throwable.toErrorState()
        AppLogger.error(throwable, message = errorState.message)
        viewModelScope.launch(appExceptionHandler) { bravoToSession.clear() }
    }

    init {
        viewModelScope.launch(errorHandler) {
            checkUserPendingNotifications()
        }
        viewModelScope.launch(appExceptionHandler) {
            PendingCheckTrigger.requests.collect {
                if (it) {
                    viewModelScope.launch(errorHandler) {
                        checkUserPendingNotifications()
                    }
                    // Writing false back consumes the request; the collector then sees false and
                    // does nothing until the next true.
                    PendingCheckTrigger.requests.emit(false)
                }
            }
        }
    }

    /**
     * Returns without an event when logged out; otherwise the count is the pendingIds size, so
     * three ids give 3 and null gives 0.
     */
    private suspend fun checkUserPendingNotifications() {
        if (!bravoToSession.isLoggedIn()) return
        val me = getUserUseCase()
        events.value = ProfileNotificationsBadgeEvent(me.pendingIds?.size ?: 0)
    }

    fun showNotificationsHistory() {
        // Failures here go to appExceptionHandler, not errorHandler, so they do not clear the
        // session.
        viewModelScope.launch(appExceptionHandler) {
            val me = getUserUseCase()
            navigateToFragmentWithDefaults(
                navigationChannel,
                NotificationsFragment::class,
                bundleOf("pendingIds" to me.pendingIds)
            )
        }
    }
}
