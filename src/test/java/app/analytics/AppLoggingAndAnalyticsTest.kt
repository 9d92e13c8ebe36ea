/*
 * Checks under Robolectric what the app's start sets up: the set of planted Timber trees, and that
 * the analytics provider yields a FirebaseAnalyticsTracker. Each test touches the application so
 * its start runs first, and the after hook uproots every tree between tests.
 */
package app.analytics

import android.os.Looper
import app.content.Content
import app.logging2.CrashReportingTree
import app.logging2.ToastTree
import app.navigation2.HostActivity
import app.navigation2.ShownFragment
import app.navigation2.printUncaughtExceptions
import com.beltarex.bravoto.presentation.BravoToApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** What the app's start sets up for logging and analytics: Timber's trees and the Firebase tracker. */
@RunWith(RobolectricTestRunner::class)
class AppLoggingAndAnalyticsTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp

    @Before
    fun printBackgroundFailures() = printUncaughtExceptions()

    /**
     * Timber's forest is global, so without this the trees planted by one test's start would
     * remain in the next test's forest check.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun theStartPlantsTheCrashAndToastTrees() {
        app
        // Classes are compared as a set, so order is ignored and a second tree of the same class
        // would go unnoticed.
        assertEquals(setOf(CrashReportingTree::class.java, ToastTree::class.java), Timber.forest().map { it.javaClass }.toSet())

        Timber.i("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // An error goes to Crashlytics (the real SDK, on the app's Firebase settings) without a toast.
        Timber.e(IllegalStateException("boom"), "Failed")
        // The latest toast still reads "Saved", which is how this shows the error made no toast.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun screensAndEventsGoThroughFirebaseAnalytics() {
        val tracker = app.appComponent.analyticsProvider.get()
        assertTrue(tracker is FirebaseAnalyticsTracker)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        tracker.setCurrentScreen(activity, ShownFragment::class)
        tracker.logViewContentsList()
        val content = Content("c1", "Spring vaccines", null, null, emptyList(), emptyList(), emptyList())
        tracker.logSelectContent(content.id, content.title)
        tracker.logViewItem(content.id, content.title)
        // Nothing is asserted afterwards, so the test passes if the tracker calls and the
        // main-looper work they queued finish without throwing.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
