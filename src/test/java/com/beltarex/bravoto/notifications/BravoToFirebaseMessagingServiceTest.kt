/*
 * Tests the push service under Robolectric by calling its callbacks directly with a new token and
 * with RemoteMessages built from bundles. It then reads what the app stored and what the
 * NotificationManager shadow shows. Posting may finish off the main thread, so each test polls the
 * posted notifications for up to 10 seconds before asserting.
 */
package com.beltarex.bravoto.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Push messages: the service keeps the FCM token and shows a message on its channel; the tap opens
 * MainActivity with the history extras.
 */
@RunWith(RobolectricTestRunner::class)
class BravoToFirebaseMessagingServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPushIsShownOnItsChannelAndItsTapOpensTheHistory() {
        // create() runs the service's onCreate, so its callbacks can then be called directly.
        val service = Robolectric.buildService(BravoToFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // The token is expected in the notifications preferences under the key token.
        assertEquals("token-1", app.getSharedPreferences("notifications", Context.MODE_PRIVATE).getString("token", null))

        // Bundle keys with the gcm.n. prefix become RemoteMessage's notification fields (title,
        // body, channel id); the other keys are data entries, such as the uri and notification_id.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New co-owner")
            putString("gcm.n.body", "Bob now shares Rex")
            putString("gcm.n.android_channel_id", "warning")
            putString("uri", "https://app.example/dogs")
            putString("notification_id", "n1")
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Loops until a notification is posted or 10 seconds pass, moving the main looper 50 ms
        // and sleeping 10 ms real time on each pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }

        // single() also checks that exactly one notification was posted for the one message.
        val shown = manager.allNotifications.single()
        assertEquals("warning", shown.channelId)
        // A device refuses to post a notification without a small icon.
        assertEquals(R.drawable.ic_category_info, shown.smallIcon.resId)
        assertEquals("Bob now shares Rex", shadowOf(shown).contentText)
        // savedIntent is the intent wrapped in the notification's PendingIntent, which is what a
        // tap would start.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("notifications_history", tap.getStringExtra("show"))
        assertEquals("n1", tap.getStringExtra("notification_id"))
    }

    @Test
    fun eachPushTapCarriesItsOwnNotification() {
        val service = Robolectric.buildService(BravoToFirebaseMessagingService::class.java).create().get()
        // The two messages differ only in notification_id, so each tap can be told apart only by
        // that extra.
        for (id in listOf("n1", "n2")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.body", "Bob now shares Rex")
                putString("uri", "https://app.example/dogs")
                putString("notification_id", id)
            }))
        }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }

        // Compared as sets, so the order in which the notifications were posted does not matter;
        // if both taps carried the same id, the set would have one element and the check would
        // fail.
        val taps = manager.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("notification_id") }
        assertEquals(setOf("n1", "n2"), taps.toSet())
    }
}
