/*
 * On/off switches, one for each listed notification event: missing reports and sub-owner changes.
 */
package app.notifications

data class NotificationSettings(
    val missingReportCreated: Boolean,
    val subOwnerAccept: Boolean,
    val subOwnerReject: Boolean,
    val subOwnerRevoked: Boolean,
    val subOwnerRequested: Boolean
)
