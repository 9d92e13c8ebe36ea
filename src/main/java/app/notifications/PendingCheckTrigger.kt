package app.notifications

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * true asks MainViewModel to check the user's pending notifications again; it sets it back to
 * false once taken.
 */
object PendingCheckTrigger {
    val requests = MutableStateFlow(false)
}
