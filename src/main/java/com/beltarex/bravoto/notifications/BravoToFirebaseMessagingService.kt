/*
 * Receives Firebase push messages and turns each one into a system notification that opens the
 * configured activity when tapped. onCreate takes Config and SharedPreferences from the
 * application's notifications component and, on Android O and later, registers the three channels
 * that messages can name. onMessageReceived reads the title, body, image and channel from the
 * notification payload, or renders the HTML "twi_body" data entry when there is no body. It then
 * builds the tap intent and PendingIntent, loads any image with Glide in a coroutine, and posts
 * the result. onNewToken stores each new registration token.
 */
package com.beltarex.bravoto.notifications

import app.logging.AppLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.beltarex.bravoto.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.avatar.Dispatchers.exceptionHandler
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notifications2.BitmapTarget
import app.notifications2.Config
import app.notifications2.emitReadSignal
import app.di.messaging.NotificationsComponentProvider

class BravoToFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Assigned in onCreate, so onNewToken and onMessageReceived can only use it after that;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Supplies the activity opened on tap and the optional small icon; it is also assigned in
     * onCreate.
     */
    lateinit var config: Config
    /**
     * Resolved on first use; if it is null, channel creation and notify are skipped without an
     * error.
     */
    private val notificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(this, NotificationManager::class.java)
    }
    companion object {
        const val INITIAL_ID = 0
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.notification
        val title : String? = data?.title
        // The payload body wins; otherwise the HTML "twi_body" entry is flattened to text, for
        // example "<b>Hi</b> there" becomes "Hi there", using the mode-taking overload on N and
        // later.
        val body  : String? = data?.body ?:
                (message.data["twi_body"]?.let(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    { s -> Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString() }
                } else {
                    { s -> @Suppress("DEPRECATION") Html.fromHtml(s).toString() }
                }))
        val imgUrl: String? = data?.imageUrl?.toString()
        val uri: String? = message.data["uri"]
        // Falls back to the "info" channel registered in onCreate when the payload names none.
        val channel  : String = data?.channelId ?: "info"
        val notificationId  : String? = message.data["notification_id"]

        // Messages without a notification body always link to the support page
        val finalUri = if (data?.body == null) "http://links.example/support" else uri
        // The log runs before the body check, so dropped messages still appear in it.
        AppLogger.log("Got notification message:\ntitle: $title\nbody: $body\nuri: $finalUri")

        // Ignore notifications without content
        body ?: return

        // Create an Intent for Activity which should be shown when the user taps on the notification.
        val intent = Intent(this, config.defaultTargetActivity).apply {
            // If the target activity is already in the task, the activities above it are finished
            // so the tap lands on it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("show", "notifications_history")
            // This default data URI is replaced whenever finalUri is non-null.
            this.data = "https://app.example".toUri()
            finalUri?.let {
                this.data = it.toUri()

                // The notification_id extra is attached only when a URI was chosen.
                notificationId ?.let {
                    putExtra("notification_id", it)
                }
            }
        }

        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_IMMUTABLE
        // The request code comes from the notification id, so intents that differ only in extras
        // map to separate PendingIntents.
        val pendingIntent = PendingIntent.getActivity(
            this, (notificationId ?: message.messageId ?: "").hashCode(), intent,
            pendingIntentFlags
        )

        // Runs off the callback so the image download does not block onMessageReceived; failures
        // go to the shared exceptionHandler.
        GlobalScope.launch(
            exceptionHandler,
        ) {
            val bitmap = imgUrl ?.let { url ->
                withContext(Dispatchers.IO) {
                    // Hands the continuation to BitmapTarget; the coroutine stays suspended until
                    // that target resumes it.
                    suspendCoroutine<Bitmap?> { continuation ->
                        Glide.with(this@BravoToFirebaseMessagingService)
                            .asBitmap()
                            .load(url)
                            .into(BitmapTarget(continuation))
                    }
                }
            }

            // Uses the same key as the PendingIntent request code, so a message that repeats a
            // notification_id replaces the earlier notification instead of adding a new one.
            val id = notificationId ?:
                    message.messageId ?:
                    ""
            val uniqueId = id.hashCode()

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this@BravoToFirebaseMessagingService, channel)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // With an image, it is shown as the large icon and as the expanded big picture; the
            // null cast picks the Bitmap overload so the large icon is hidden when expanded.
            bitmap ?.let {
                notificationBuilder
                    .setLargeIcon(it)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null as Bitmap?))
            }
            notificationBuilder
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .apply {
                    // Without a configured icon, no small icon is set.
                    config.notificationIcon?.let { setSmallIcon(it) }
                }
                .setColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
                .setContentIntent(pendingIntent)
            val notification = notificationBuilder.build()
            // The read signal is emitted in its own coroutine and is not awaited before notify.
            emitReadSignal()
            // Posts only when the NotificationManager was resolved.
            notificationManager ?.notify(uniqueId, notification)
        }
    }

    override fun onNewToken(token: String) {
        AppLogger.log("New Firebase token: $token")
        // apply() writes asynchronously and overwrites any earlier token.
        sharedPreferences.edit().putString("token", token).apply()
    }

    /**
     * The application must implement NotificationsComponentProvider, or this cast throws; the
     * dependencies are filled in before super.onCreate and before any message callback.
     */
    override fun onCreate() {
        (applicationContext as NotificationsComponentProvider)
            .notificationsComponent()
            .also { component ->
                config = component.configProvider
                    .get()
                sharedPreferences = component.sharedPreferencesProvider
                    .get()
            }
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channels = arrayOf(
                NotificationChannel(
                    "info",
                    getString(R.string.notification_channel_info),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    "warning",
                    getString(R.string.notification_channel_warning),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    "alert",
                    getString(R.string.notification_channel_alert),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            // The ids match the channel values that onMessageReceived can use, with "info" as its
            // fallback.
            for (channel in channels) {
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }
}
