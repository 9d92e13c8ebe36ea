/*
 * Drives MainActivity under Robolectric from a fresh install. The first start is expected to hand
 * off to the onboarding; once completeOnboarding has clicked through it, later starts show the
 * tabbed main screen. Most tests therefore complete the onboarding first, then build MainActivity
 * with startMain, which drains the main looper so posted work has run. Started activities are read
 * from the application's queue with nextStartedActivity, which removes the entry it returns, so
 * each check sees only starts made after the previous read. withNfc runs before every test and
 * reports NFC as present unless a test turns the hardware off.
 */
package com.beltarex.bravoto.presentation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.dogs.viewmodel.HomeFragment
import app.main.MainFragment
import app.navigation2.printUncaughtExceptions
import app.scan2.ScanFragment
import app.util2.ProfileFragment
import com.beltarex.bravoto.R
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.BravoToAuthPage
import com.beltarex.bravoto.onboarding.presentation.BravoToOnboardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import onboarding.BravoToOnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import reports.presentation.ErrorHandler

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun withNfc() {
        printUncaughtExceptions()
        // Both the package feature and the adapter's hardware flag are set;
        // theNoNfcConfirmationIsRemembered clears only the hardware flag again.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. The
     * default intent is a plain launch with no data or extras.
     */
    private fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /** Completes the onboarding the way a user does: on its last page, with the continue button. */
    private fun completeOnboarding(intent: Intent) {
        val onboarding = Robolectric.buildActivity(BravoToOnboardingActivity::class.java, intent).setup().get()
        idle()
        // The onboarding activity is expected to hold BravoToOnboardingFragment in R.id.container;
        // the assertion fails before the !! below could throw.
        val host = onboarding.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(host is BravoToOnboardingFragment)
        val pager = host!!.requireView().findViewById<ViewPager>(R.id.viewPager)
        // Index 2 is the third page, set directly instead of swiping.
        pager.currentItem = 2
        idle()
        // The ViewPager can keep neighbouring pages in the child fragment manager, so the page is
        // picked by its "index" argument rather than its place in the list; first throws if no
        // page carries index 2.
        val lastPage = host.childFragmentManager.fragments.first { it.requireArguments().getInt("index") == 2 }
        val button = lastPage.requireView().findViewById<View>(R.id.continueButton)
        // The click only means something if the button is shown on the last page, so its
        // visibility is checked first.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
        assertTrue(onboarding.isFinishing)
        // Reading nextStartedActivity also removes this start from the queue, so a caller's later
        // reads see only newer starts.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun shownTab(activity: FragmentActivity): Fragment? {
        // The cast throws ClassCastException if main_container holds any other fragment.
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_container) as MainFragment
        return main.childFragmentManager.findFragmentById(R.id.child_container)
    }

    @Test
    fun firstStartShowsTheOnboardingAndTheNextStartTheHomeTab() {
        val first = startMain()
        // With no completed onboarding stored, MainActivity is expected to finish itself at once
        // and start the onboarding instead.
        assertTrue(first.isFinishing)
        val toOnboarding = shadowOf(app).nextStartedActivity
        assertEquals(BravoToOnboardingActivity::class.java.name, toOnboarding.component!!.className)

        completeOnboarding(toOnboarding)

        // The second start runs in the same application, so whatever the onboarding stored now
        // lets MainActivity stay open on the home tab.
        val next = startMain()
        assertFalse(next.isFinishing)
        assertTrue(next.supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment)
        assertTrue(shownTab(next) is HomeFragment)
        assertEquals(R.id.action_home, next.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }

    @Test
    fun theNoNfcConfirmationIsRemembered() {
        // Only the hardware flag is cleared; FEATURE_NFC stays set from withNfc.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        completeOnboarding(Intent(app, BravoToOnboardingActivity::class.java))

        startMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Confirming with the positive button is expected to store NoNFCConfirmed in the "main"
        // preferences.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("NoNFCConfirmed", false))

        // reset clears the recorded latest dialog, so a null afterwards means the second start
        // showed no dialog at all.
        ShadowDialog.reset()
        startMain()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun withNfcTheForegroundServiceIsStarted() {
        completeOnboarding(Intent(app, BravoToOnboardingActivity::class.java))
        startMain()
        // allStartedServices keeps every start, so the check passes whatever else was started and
        // in whatever order.
        assertTrue(shadowOf(app).allStartedServices.any { it.component!!.className == BravoToForegroundService::class.java.name })
    }

    @Test
    fun eachTabShowsItsScreen() {
        completeOnboarding(Intent(app, BravoToOnboardingActivity::class.java))
        val activity = startMain()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // mapOf keeps insertion order and home is the tab MainActivity starts on, so each
        // selection in the loop moves to a different tab, with home last.
        val expected = mapOf(
            R.id.action_lost to ScanFragment::class.java,
            R.id.action_map to ErrorHandler::class.java,
            R.id.action_profile to ProfileFragment::class.java,
            R.id.action_home to HomeFragment::class.java,
        )
        for ((item, screen) in expected) {
            nav.selectedItemId = item
            idle()
            // The shown fragment must be exactly this class and also resumed, so a tab fragment
            // that was added but never brought up still fails.
            assertEquals(screen, shownTab(activity)!!.javaClass)
            assertTrue(shownTab(activity)!!.isResumed)
        }
    }

    @Test
    fun aRecoveryLinkReachesTheAutomaticOtpLogin() {
        completeOnboarding(Intent(app, BravoToOnboardingActivity::class.java))
        val link = Uri.parse("https://app.example/recover?token=0123abcd")
        // DeeplinkActivity receives the link as ACTION_VIEW data and is expected to forward it
        // unchanged to MainActivity.
        Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        idle()
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals(link, toMain.data)

        // MainActivity is started with the forwarded intent itself, so the link arrives as its
        // data.
        startMain(toMain)
        val toAuth = shadowOf(app).nextStartedActivity
        assertEquals(BravoToAuthActivity::class.java.name, toAuth.component!!.className)
        // The link's token query parameter is expected to reach the auth activity as the otpToken
        // extra, with the page set to AUTO_OTP_LOGIN.
        assertEquals(BravoToAuthPage.AUTO_OTP_LOGIN, toAuth.getSerializableExtra("auth_page"))
        assertEquals("0123abcd", toAuth.getStringExtra("otpToken"))
    }

    @Test
    fun aLinkPassedAsExtraOpensOnceAcrossResumes() {
        completeOnboarding(Intent(app, BravoToOnboardingActivity::class.java))
        // Here the link comes as the "uri" string extra rather than as intent data.
        val intent = Intent(app, MainActivity::class.java).putExtra("uri", "https://app.example/recover?token=0123abcd")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        assertEquals(BravoToAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A pause and resume runs the resume path again; since the read above emptied the queue, a
        // null below means no second auth start.
        main.pause().resume()
        idle()

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
