package app.di.messaging

import app.di.AppComponent

/**
 * Implemented by the application: hands the notification screens and the messaging service
 * their graph.
 */
interface NotificationsComponentProvider {
    fun notificationsComponent(): AppComponent.NotificationFeatureComponent
}
