/*
 * Clears the shared unread-count badge flow by emitting null.
 */
package app.main

import app.badge.BadgeFlows

class ClearSelectionCoroutine {
    suspend fun run() {
        BadgeFlows.unreadCount.emit(null)
    }
}
