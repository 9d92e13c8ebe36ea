package app.notifications2

import android.content.SharedPreferences
import app.di.AppComponent
import app.di.messaging.MessagingComponentProvider
import com.google.firebase.messaging.FirebaseMessaging

class NotificationsManager(componentProvider: MessagingComponentProvider) {

    internal lateinit var firebaseMessaging: FirebaseMessaging
    internal lateinit var sharedPreferences: SharedPreferences
    private lateinit var config: Config

    init {
        // The component must be a NotificationFeatureComponent, or the cast throws
        // ClassCastException.
        val notificationComponent =
            componentProvider.component as AppComponent.NotificationFeatureComponent
        // All three lateinit fields are assigned here, so reading them after construction never
        // throws.
        notificationComponent.let {
            firebaseMessaging = it.firebaseMessagingProvider.get()
            config = it.configProvider.get()
            sharedPreferences = it.sharedPreferencesProvider.get()
        }
    }

    /**
     * config stays private and is exposed read-only through this getter.
     */
    fun getConfig(): Config = config

    /**
     * Push for a user goes to the topic named by the user ID. The subscription is only requested
     * here; it completes in the background.
     */
    fun register(userId: String) {
        firebaseMessaging.subscribeToTopic(userId)
    }

    /**
     * Leaves the user's topic and drops this device's token, so no push arrives once signed out.
     */
    suspend fun unregister(userId: String) {
        firebaseMessaging.unsubscribeFromTopic(userId)
        deleteToken(this)
    }
}
