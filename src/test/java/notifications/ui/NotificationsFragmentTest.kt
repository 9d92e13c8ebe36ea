/*
 * Checks the notification history and its settings by starting MainActivity as a push tap would,
 * with a local HTTP backend holding one signed-in user. The backend is a field, and JUnit builds a
 * fresh instance per test, so each test starts a new server that tearDown stops. notify adds
 * notifications on the server side. The tests then open the history and wait with idleUntil until
 * either the view model's rows or the server's pending ids reach the expected state. An id leaves
 * the pending list once the app marks it read.
 */
package notifications.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsBaseBinding
import app.di.messaging.NotificationsComponentProvider
import app.navigation2.printUncaughtExceptions
import ui.dog.NotificationItem
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration

/**
 * The notification history, its read state and the notification settings, from the app's start
 * against the stand-in backend on the app's own api_base_url port.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var userId: String

    @Before
    fun signedInAnn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit writes synchronously, so the flag is stored before any activity is built.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking {
            SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true))
        }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The same polling wait as in the other screen tests: up to 10 s of real time and 50 ms of
     * looper time per round, with no failure of its own on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * addNotification returns null when the server creates nothing, as the settings test expects
     * once the alert is turned off; here !! makes an unexpected null fail at once. The returned id
     * is the value pendingIds lists.
     */
    private fun notify(title: String, message: String) = backend.addNotification(
        userId, BackendServer.EVENT_SUB_OWNER_ACCEPT, BackendServer.CATEGORY_INFO, title, message, null, null)!!

    /** MainActivity as a tap on a push without a link opens it. */
    private fun startFromPush(): MainActivity {
        // The show extra asks for the history, and the base link carries no path.
        val intent = Intent(app, MainActivity::class.java).putExtra("show", "notifications_history")
            .setData(Uri.parse("https://app.example"))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    /** The notification rows the history shows, by title. */
    private fun MainActivity.titles(): List<String?> =
        ((screen() as NotificationsFragment).getViewModel<NotificationsViewModel>().items)
            .filterIsInstance<NotificationItem>().map { it.title }

    @Test
    fun theShowExtraOpensThePagedHistory() {
        notify("New co-owner", "Bob now shares Rex")
        notify("Missing dog", "Max has been reported missing")

        val activity = startFromPush()
        idleUntil { activity.screen() is NotificationsFragment && activity.titles().size == 2 }

        // The co-owner notification was added first and the missing-dog one second, and the
        // history lists the later one first.
        assertEquals(listOf("Missing dog", "New co-owner"), activity.titles())
    }

    @Test
    fun openingTheHistoryMarksThePendingOnesRead() {
        notify("New co-owner", "Bob now shares Rex")
        // One id is pending before the app starts, so an empty list afterwards can only come from
        // opening the history.
        assertEquals(1, backend.user(userId).pendingIds.size)

        val activity = startFromPush()
        idleUntil { backend.user(userId).pendingIds.isEmpty() }

        assertTrue(activity.screen() is NotificationsFragment)
        assertEquals(emptyList<String>(), backend.user(userId).pendingIds)
    }

    @Test
    fun aPushTapWithItsIdMarksThatNotificationRead() {
        val id = notify("New co-owner", "Bob now shares Rex")
        val other = notify("Missing dog", "Max has been reported missing")

        // There is no show extra here; the notification_id extra alone should mark just that id
        // read and leave the second one pending.
        val intent = Intent(app, MainActivity::class.java).putExtra("notification_id", id)
            .setData(Uri.parse("https://app.example/dogs"))
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idleUntil { id !in backend.user(userId).pendingIds }

        assertEquals(listOf(other), backend.user(userId).pendingIds)
    }

    @Test
    fun aPushTappedWhileTheAppIsOpenOpensTheHistoryAndMarksItRead() {
        val id = notify("New co-owner", "Bob now shares Rex")
        val open = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The tap as BravoToFirebaseMessagingService builds it.
        val tap = Intent(app, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("show", "notifications_history").putExtra("notification_id", id)
            .setData(Uri.parse("https://app.example"))
        // What Android does with it while MainActivity is open: a single-top activity gets it in
        // onNewIntent, any other is finished and started again with it.
        val launchMode = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode
        // newIntent delivers the tap to the running instance. Otherwise the open instance is taken
        // fully down before a new one is built with the tap.
        val activity = if (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) open.newIntent(tap).get()
            else open.pause().stop().destroy().let { Robolectric.buildActivity(MainActivity::class.java, tap).setup().get() }
        idleUntil { activity.screen() is NotificationsFragment && id !in backend.user(userId).pendingIds }

        assertTrue(activity.screen() is NotificationsFragment)
        assertEquals(emptyList<String>(), backend.user(userId).pendingIds)
    }

    @Test
    fun theSettingsLoadAndSaveThePreferences() {
        val activity = startFromPush()
        idleUntil { activity.screen() is NotificationsFragment }
        // The menu tap is simulated by passing a RoboMenuItem with the settings id straight to the
        // fragment.
        activity.screen()!!.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        idleUntil { activity.screen() is NotificationsSettingsFragment }
        val first = DataBindingUtil.getBinding<SettingsBaseBinding>(activity.screen()!!.requireView())!!.setting1Switch
        // The first switch is expected to be checked once the preferences have loaded.
        idleUntil { first.isChecked }
        assertTrue(first.isChecked)

        first.performClick()
        val repository = (app as NotificationsComponentProvider).notificationsComponent().notificationsRepositoryProvider.get()
        // The repository comes from the app's notifications component, so the poll sees what the
        // settings screen saved after the click unchecked the switch.
        idleUntil { !runBlocking { repository.getNotificationPreferences() }.missingReportCreated }

        assertEquals(false, runBlocking { repository.getNotificationPreferences() }.missingReportCreated)
        // With the missing-report preference off, the server is expected to refuse a
        // missing-report alert, so addNotification returns null.
        assertNull(backend.addNotification(userId, BackendServer.EVENT_MISSING_REPORT_CREATED,
            BackendServer.CATEGORY_ALERT, "Missing dog", "Max has been reported missing", null, null))
    }
}
