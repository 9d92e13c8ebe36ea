/*
 * On the IO dispatcher, requests deletion of the Firebase messaging token, then removes the stored
 * "token" preference asynchronously.
 */
package app.notifications2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteToken(notifications: NotificationsManager) {
    withContext(Dispatchers.IO) {
        val firebaseMessaging = notifications.firebaseMessaging

        firebaseMessaging.deleteToken()

        notifications.sharedPreferences.edit().remove("token").apply()
    }
}
