/*
 * Carries the pending notification count that MainFragment turns into a badge update.
 */
package app.main

data class ProfileNotificationsBadgeEvent(val unreadCount: Int = 0) : MainEvent()
