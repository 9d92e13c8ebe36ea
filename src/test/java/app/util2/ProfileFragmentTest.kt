/*
 * Starts MainActivity under Robolectric, switches the bottom navigation to the profile tab and
 * drives ProfileFragment and the screens it opens. signIn adds Ann to the server with the given
 * names and saves a session with a server-issued token, so the app starts signed in. Without
 * signIn the tab shows its logged-out state. profileTab reaches the tab through MainFragment's
 * child container and returns it with its binding. idleUntil polls the main looper until a
 * condition holds or 10 s pass.
 */
package app.util2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding3.AbstractDetailBinding
import app.binding3.ProfileBindingBase
import app.binding3.SettingsBindingBase
import app.main.MainFragment
import app.navigation2.printUncaughtExceptions
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.presentation.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration

/**
 * The profile tab, the user info screen and its edit form, from the app's start against the
 * stand-in backend on the app's own api_base_url port.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a new SessionRepositoryImpl over the current application.
     */
    private val sessions get() = SessionRepositoryImpl(app)

    @Before
    fun onboarded() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit writes synchronously, so the onboarding flag is stored before any activity reads
        // it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn(firstName: String, lastName: String): String {
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        backend.user(userId).firstName = firstName
        backend.user(userId).lastName = lastName
        // The token the server issued is the one saved in the session, so the app's requests
        // authenticate as this user.
        runBlocking { sessions.saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        return userId
    }

    /** MainActivity with the profile tab selected, and that tab's binding. */
    private fun profileTab(): Pair<MainActivity, SettingsBindingBase> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Setting selectedItemId switches tabs. The idle that follows lets the fragment
        // transactions finish before the lookups.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_profile
        shadowOf(Looper.getMainLooper()).idle()
        // The tab lives in MainFragment's child manager, not in the activity's. Either cast fails
        // the test if another screen is shown.
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_container) as MainFragment
        val tab = main.childFragmentManager.findFragmentById(R.id.child_container) as ProfileFragment
        return activity to DataBindingUtil.getBinding(tab.requireView())!!
    }

    private fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    @Test
    fun theTabShowsTheUserOpensTheLegalPagesAndLogsOut() {
        signIn("Ann", "Smith")
        val (activity, tab) = profileTab()
        // The header fills in only after the user is fetched.
        idleUntil { tab.headerItem.titleView.text.toString() == "Ann Smith" }
        assertEquals("Ann Smith", tab.headerItem.titleView.text.toString())
        assertEquals("ann@example.com", tab.headerItem.subtitleView.text.toString())
        // detailItem's secondary text starts with the app name followed by an opening parenthesis.
        assertTrue(tab.detailItem.secondaryText.text.startsWith("BravoTo ("))

        // thirdItem starts an activity whose data URI ends with the privacy-policy path.
        tab.thirdItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().endsWith("/privacy-policy"))

        // secondItem asks for confirmation first. Clicking the positive button logs out, and the
        // stored session is then cleared asynchronously.
        tab.secondItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { sessions.getSession() } == null }
        assertNull(runBlocking { sessions.getSession() })
    }

    @Test
    fun loggedOutTheTabOffersLogIn() {
        val (activity, tab) = profileTab()
        // With no session, firstItem is shown, and clicking it starts BravoToAuthActivity.
        idleUntil { tab.firstItem.isShown }

        tab.firstItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BravoToAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFieldEditedFromTheUserInfoIsSavedAndShown() {
        val userId = signIn("Ann", "Smith")
        val (activity, tab) = profileTab()
        idleUntil { tab.headerItem.titleView.text.toString() == "Ann Smith" }

        // The header's button opens the user info screen in main_container.
        tab.headerItem.button.performClick()
        idleUntil { activity.screen() is ProfileUserInfoFragment }
        val info = DataBindingUtil.getBinding<AbstractDetailBinding>(activity.screen()!!.requireView())!!
        // The info screen's subtitleView shows the first name once the user has loaded.
        idleUntil { info.subtitleView.text.toString() == "Ann" }
        (info as app.binding3.ProfileInfoBinding).firstNameRow.performClick()
        idleUntil { activity.screen() is EditUserFragment }

        val form = DataBindingUtil.getBinding<ProfileBindingBase>(activity.screen()!!.requireView())!!
        form.nameInput.setText("Annie")
        // Saving sends the new first name to the server and then returns to the info screen.
        form.saveButton.performClick()
        // Both conditions are needed: the server holds the new name, and the app is back on the
        // info screen.
        idleUntil { backend.user(userId).firstName == "Annie" && activity.screen() is ProfileUserInfoFragment }

        assertEquals("Annie", backend.user(userId).firstName)
        // The binding is fetched again, because the view now shown may be a new one.
        val shown = DataBindingUtil.getBinding<AbstractDetailBinding>(activity.screen()!!.requireView())!!
        idleUntil { shown.subtitleView.text.toString() == "Annie" }
        assertEquals("Annie", shown.subtitleView.text.toString())

        (shown as app.binding3.ProfileInfoBinding).editRow.performClick()
        idleUntil { activity.screen() is ModifyPwdFragment }
        assertTrue(activity.screen() is ModifyPwdFragment)
    }
}
