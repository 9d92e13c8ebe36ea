/*
 * Pushes a ProfileNotificationsBadgeEvent's unread count into the badge flow; any other event type
 * fails the cast.
 */
package app.main

import app.badge.BadgeFlows

class SelectedFragmentCollector(private val event: MainEvent) {
    suspend fun collect() {
        BadgeFlows.unreadCount.emit(
            (event as ProfileNotificationsBadgeEvent).unreadCount
        )
    }
}
