package app.badge

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Unread count for the profile badge; null clears it.
 */
object BadgeFlows {
    val unreadCount = MutableSharedFlow<Int?>(replay = 1)
}
