/*
 * Exercises the reports tab that the map item of MainActivity's bottom navigation opens, whose
 * fragment class is ErrorHandler, against a local HTTP backend. Reports are posted through the
 * app's own ReportRepositoryImpl as a second user before the activity starts. The tab's two pages,
 * missing and found, are then measured with listSize. The first test also drives the filters
 * screen: it sets a day and a place, saving returns to the main screen, and both pages are
 * expected to reload with the narrower query. Every wait goes through idleUntil, and reportsTab
 * looks the tab fragment up again after each navigation.
 */
package reports.presentation

import app.binding2.ItemCardBinding
import app.binding2.ReportsFragmentBinding
import app.navigation2.printUncaughtExceptions
import app.reports.addreport.AddReportFragment
import bravoto.reports.detail.ReportMissingDetailsFragment
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.binding2.BaseReportBinding
import app.binding2.RefreshListBinding
import app.binding2.TabbedContentBinding
import app.main.MainFragment
import app.report.http.HttpReportRequest
import app.report.http.HttpReportType
import app.report.http.HttpReporter
import app.reports.config.ReportConfig
import app.reports.data.ReportRepositoryImpl
import app.reports.filters.FiltersReportFragment
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.presentation.MainActivity
import com.beltarex.bravoto.reports.data.ReportHttpApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Instant
import java.util.Date

/**
 * The reports tab (bottom navigation's map tab) against the stand-in backend on the app's port:
 * the missing and found tabs list their reports, and the filters screen's date and place narrow
 * the query.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The second user's client is created on first use, by postReport.
     */
    private val bob by lazy { backend.retrofitFor("bob@example.com") }

    @Before
    fun onboardedAndSignedIn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each round moves the main looper 50 ms and sleeps 10 ms of real time. After 10 s it gives up
     * without failing, and the next assertion reports the problem.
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
     * Each report falls at noon UTC on the given day, which is still that calendar day in every
     * zone from twelve hours behind UTC to eleven ahead.
     */
    private fun day(yyyyMmDd: String) = Date.from(Instant.parse("${yyyyMmDd}T12:00:00Z"))

    /**
     * The default coordinates go with the Milan locations the tests post; only the Rome report
     * passes its own. Each call blocks until the server has stored the report.
     */
    private fun postReport(type: HttpReportType, day: String, location: String, lat: Double = 45.46, lon: Double = 9.19) = runBlocking {
        ReportRepositoryImpl(ReportConfig("reports", null, true, ListItemViewLayout.CARD),
            bob.create(ReportHttpApi::class.java))
            .createDog(HttpReportRequest(type, day(day), null, location, lat, lon,
                HttpReporter(null, "Bob", "Verdi", "bob@example.com", null), emptyList()))
    }

    private fun reportsTab(activity: MainActivity): ErrorHandler {
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_container) as MainFragment
        return main.childFragmentManager.findFragmentById(R.id.child_container) as ErrorHandler
    }

    /** Rows of the tab's list (0 missing, 1 found), or -1 while that tab has no view. */
    private fun listSize(tab: ErrorHandler, position: Int): Int {
        // lastOrNull takes the most recently added matching page that has a view. reportType is
        // compared by its string form; position 0 means missing and any other value means found.
        val list = tab.childFragmentManager.fragments.filterIsInstance<BravoToReportsFragment>()
            .lastOrNull { it.view != null && it.requireArguments().get("reportType").toString() == if (position == 0) "missing" else "found" }
            ?: return -1
        val binding = DataBindingUtil.getBinding<RefreshListBinding>(list.requireView())!!
        // A page with a view but no adapter yet counts as 0 rows, which is distinct from the −1
        // returned when there is no view.
        return binding.recyclerView.adapter?.itemCount ?: 0
    }

    @Test
    fun theTabsListMissingAndFoundReportsAndTheDateAndPlaceFiltersNarrowThem() {
        // One missing and three found reports. Of the found ones, one is on the same day in Milan,
        // one a day later in Milan, and one on the same day in Rome.
        postReport(HttpReportType.missing, "2026-03-10", "Milano Centrale")
        postReport(HttpReportType.found, "2026-03-10", "Milano Duomo")
        postReport(HttpReportType.found, "2026-03-11", "Milano Brera")
        postReport(HttpReportType.found, "2026-03-10", "Roma", 41.90, 12.49)

        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting this bottom-navigation item puts the reports tab into MainFragment's child
        // container.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_map
        shadowOf(Looper.getMainLooper()).idle()
        val tab = reportsTab(activity)
        val tabs = DataBindingUtil.getBinding<TabbedContentBinding>(tab.requireView())!!

        assertEquals(2, tabs.tabLayout.tabCount)
        assertEquals(app.getString(R.string.title_missing), tabs.tabLayout.getTabAt(0)!!.text)
        // Before filtering, the missing page lists its one report and the found page lists all
        // three.
        idleUntil { listSize(tab, 0) == 1 }
        assertEquals(1, listSize(tab, 0))
        // Moving the pager to position 1 shows the found page, whose rows are then counted.
        tabs.viewPager.currentItem = 1
        idleUntil { listSize(tab, 1) == 3 }
        assertEquals(3, listSize(tab, 1))

        // The filters screen edits the tab's filters; saving goes back and the tabs reload.
        tab.onOptionsItemSelected(RoboMenuItem(R.id.filters))
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is FiltersReportFragment }
        val filters = activity.supportFragmentManager.findFragmentById(R.id.main_container) as FiltersReportFragment
        val form = DataBindingUtil.getBinding<BaseReportBinding>(filters.requireView())!!
        // The date callback is called directly with no picker. Its month counts from zero, as in
        // Android's DatePickerDialog listener, so this selects the day the reports above share.
        filters.onDateSet(null, 2026, 2, 10)
        // The place comes back from the place picker as address, lat and lng.
        form.positionButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // receiveResult hands the filters screen an OK result for the very request it started, so
        // no picker activity is ever built.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent()
            .putExtra("places.address", "Milano").putExtra("places.lat", 45.465).putExtra("places.lng", 9.189))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Milano", form.positionTextView.text.toString())
        form.saveButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment }
        // Traced: the found page keeps only the Milan report on the chosen day, because one is a
        // day later and one is in Rome; the missing page keeps its single report, which matches
        // both. reportsTab is read on each poll because going back can leave a new tab fragment in
        // the container.
        idleUntil { listSize(reportsTab(activity), 1) == 1 && listSize(reportsTab(activity), 0) == 1 }

        assertEquals(1, listSize(reportsTab(activity), 1))
        assertEquals(1, listSize(reportsTab(activity), 0))
    }

    @Test
    fun aRowOpensItsReportAndTheFoundTabsButtonOpensTheFoundDogForm() {
        postReport(HttpReportType.missing, "2026-03-10", "Milano Centrale")
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_map
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { listSize(reportsTab(activity), 0) == 1 }
        // last throws if the page has no view yet, so this helper is only called after a wait has
        // shown the page is there.
        fun list(position: Int) = DataBindingUtil.getBinding<ReportsFragmentBinding>(reportsTab(activity).childFragmentManager.fragments
            .filterIsInstance<BravoToReportsFragment>().last { it.view != null && it.requireArguments().get("reportType").toString() == if (position == 0) "missing" else "found" }
            .requireView())!!
        // childCount counts attached rows, so this waits until the card is laid out, not just
        // present in the adapter.
        idleUntil { list(0).recyclerView.childCount == 1 }
        DataBindingUtil.getBinding<ItemCardBinding>(list(0).recyclerView.getChildAt(0))!!.cardView.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is ReportMissingDetailsFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is ReportMissingDetailsFragment)

        // Going back from the report detail is expected to land on MainFragment again.
        activity.onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment }
        DataBindingUtil.getBinding<TabbedContentBinding>(reportsTab(activity).requireView())!!.viewPager.currentItem = 1
        // Only a missing report was posted, so the found page is empty. Waiting for 0 rather than
        // −1 makes sure its view exists before the button is used.
        idleUntil { listSize(reportsTab(activity), 1) == 0 }
        // The found page's floating button is expected to open the form for adding a found dog.
        list(1).fab.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is AddReportFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is AddReportFragment)
    }
}
