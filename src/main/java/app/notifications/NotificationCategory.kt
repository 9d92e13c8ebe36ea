/*
 * Categories a Notification can be tagged with: INFO, WARNING or ALERT.
 */
package app.notifications

enum class NotificationCategory {
    INFO, WARNING, ALERT
}
