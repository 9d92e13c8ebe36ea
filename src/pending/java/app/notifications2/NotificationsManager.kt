package app.notifications2

import android.content.SharedPreferences
import app.di.AppComponent
import app.di.messaging.MessagingComponentProvider
import com.google.firebase.messaging.FirebaseMessaging
import notifications.helper.NotificationHelper

class NotificationsManager(componentProvider: MessagingComponentProvider) {

    internal lateinit var notificationHelper: NotificationHelper
    internal lateinit var firebaseMessaging: FirebaseMessaging
    internal lateinit var sharedPreferences: SharedPreferences
    private lateinit var config: Config

    init {
        // The component must be a MessagingFeatureComponent, or the cast throws
        // ClassCastException.
        val networkComponent =
            componentProvider.component as AppComponent.MessagingFeatureComponent
        // All four lateinit fields are assigned here, so reading them after construction never
        // throws.
        networkComponent.let {
            firebaseMessaging = it.firebaseMessagingProvider.get()
            config = it.configProvider.get()
            notificationHelper = it.notificationHelperProvider.get()
            sharedPreferences = it.sharedPreferencesProvider.get()
        }
    }

    /**
     * config stays private and is exposed read-only through this getter.
     */
    fun getConfig(): Config = config
}
