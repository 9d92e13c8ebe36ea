/*
 * Walks the missing-dog report end to end under Robolectric, using the app's own screens and an
 * HTTP backend on a fixed local port. signedInAnn stores a signed-in session and a completed
 * onboarding before any activity is built. The main test creates a dog and clicks from the home
 * list through the dog's detail into the two report steps. It then reads the reports back through
 * the HTTP API as another user and checks what was published. Screens are found through
 * main_container and their data-binding objects, and every wait goes through idleUntil because the
 * backend answers on other threads.
 */
package dortato.report

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DogCreate
import app.api.model.Gender
import app.navigation2.printUncaughtExceptions
import app.report.model.ReportType
import app.report.notes.DortaToReportNotesFragment
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import app.dogs.detail.ContentRouteFragment
import app.dogs.viewmodel.DogsListFragment
import app.dogs.viewmodel.HomeFragment
import app.main.MainFragment
import app.ui.binding.PlacesFormBinding
import app.ui.binding.ReportStatusBinding
import app.ui.binding.ReportBaseBinding
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.MainActivity
import com.beltarex.bravoto.reports.data.ReportHttpApi
import com.google.android.libraries.places.widget.AutocompleteActivity
import dogs.missing.DortaToReportFragment
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingPreferences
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
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * Report my dog missing: step one chooses what the report publishes, step two takes the place and
 * the notes and sends me/flag-dog-as-missing; the report then is an open missing report.
 */
@RunWith(RobolectricTestRunner::class)
class ReportMissingDogTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private lateinit var backend: BackendServer

    @Before
    fun signedInAnn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // A new server is started for each test and stopped in tearDown.
        backend = BackendServer.start(18080)
        val annId = backend.addUser("ann@example.com", "secret-pass-1", true)
        // saveSession suspends, so runBlocking waits for it to finish before the test goes on.
        runBlocking {
            SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(annId), annId, "ann@example.com", true))
        }
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls done for at most 10 seconds of real time. Each round advances the paused main looper
     * by 50 ms of looper time, running what falls due, then sleeps 10 ms so background threads
     * such as HTTP calls can post results. It never fails by itself: on timeout it returns and the
     * next assertion or cast reports the failure. The final idle runs anything still due at the
     * current looper time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)

    @Test
    fun theChosenFieldsPlaceAndNotesGoIntoTheMissingReport() {
        // The dog is created through the app's own repository before MainActivity starts, so the
        // home list has exactly one row to wait for.
        val component = app.provideDogComponent("dogs")
        runBlocking {
            component.dogRepositoryProvider.get()
                .createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }
        // From the home row to the dog's detail, whose report button starts the report.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = (activity.screen() as MainFragment).childFragmentManager.findFragmentById(R.id.child_container) as HomeFragment
        idleUntil { home.childFragmentManager.fragments.any { it is DogsListFragment && it.isResumed } }
        // Only a resumed DogsListFragment is taken; the child manager can also hold instances that
        // are not resumed.
        val list = home.childFragmentManager.fragments.filterIsInstance<DogsListFragment>().first { it.isResumed }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts laid-out rows, so this waits until the single dog's row is on screen;
        // the click then goes to that row's first child.
        idleUntil { list.childCount == 1 }
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        idleUntil { activity.screen() is ContentRouteFragment }
        val detail = DataBindingUtil.getBinding<ReportStatusBinding>(activity.screen()!!.requireView())!!
        // The button is clicked only once its label reads the report-as-lost string, the state in
        // which it is expected to open the report step.
        idleUntil { detail.mboundView4.text == app.getString(R.string.reports_as_lost) }
        detail.mboundView4.performClick()
        idleUntil { activity.screen() is DortaToReportInfoFragment }

        // Step one: the dog's fields are listed, all chosen; the breed is left out.
        val info = DataBindingUtil.getBinding<ReportBaseBinding>(activity.screen()!!.requireView())!!
        val rows = info.recyclerView
        // The breed row is searched among attached children only, so the wait first requires more
        // than two items; first throws if the breed row is not on screen.
        idleUntil { rows.adapter?.itemCount ?: 0 > 2 }
        // A row is either a TextView itself or a group whose first child is the TextView holding
        // the field's label.
        val breedRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { (it as? android.widget.TextView ?: (it as ViewGroup).getChildAt(0) as android.widget.TextView).text == app.getString(R.string.breed) }
        // All fields start chosen, so one click on the breed row unchooses it. The click goes to
        // the same view whose label was matched.
        breedRow.let { (it as? ViewGroup)?.getChildAt(0) ?: it }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        info.actionButton.performClick()
        idleUntil { activity.screen() is DortaToReportNotesFragment }

        // Step two: the place comes from the place picker, then the notes.
        val notes = DataBindingUtil.getBinding<PlacesFormBinding>(activity.screen()!!.requireView())!!
        // Focusing the place field is expected to launch the place picker for a result, which is
        // read on the next line.
        notes.nameInput.requestFocus()
        val pickPlace = shadowOf(activity).nextStartedActivityForResult
        // The picker is built from the very intent that was started. Its first three fields get
        // address, latitude and longitude, the fourth child confirms, and its result intent is
        // then delivered back to MainActivity as if the picker had finished.
        val picker = Robolectric.buildActivity(AutocompleteActivity::class.java, pickPlace.intent).setup().get()
        (picker.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).apply {
            (getChildAt(0) as EditText).setText("Parco del Valentino, Torino")
            (getChildAt(1) as EditText).setText("45.05")
            (getChildAt(2) as EditText).setText("7.68")
            getChildAt(3).performClick()
        }
        shadowOf(activity).receiveResult(pickPlace.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idleUntil { notes.nameInput.text.toString() == "Parco del Valentino, Torino" }
        // The notes are typed into the EditText inside places_input_layout.
        notes.root.findViewById<ViewGroup>(R.id.places_input_layout).let { (it as com.google.android.material.textfield.TextInputLayout).editText!! }
            .setText("red collar")
        notes.continueButton.performClick()
        idleUntil { activity.screen() is DortaToReportFragment }

        // Reading as a second user checks what the report publishes to others. The query asks for
        // missing reports, and single() below fails on none or on more than one.
        val reports = runBlocking {
            backend.retrofitFor("bob@example.com").create(ReportHttpApi::class.java)
                .getReports("reports", 0, "missing", null, null, null).data.items.map { it.toReport() }
        }
        val report = reports.single()
        assertEquals(ReportType.missing, report.type)
        assertEquals("Rex", report.dogName)
        assertEquals("Parco del Valentino, Torino", report.location)
        assertEquals(45.05, report.lat, 1e-9)
        // dogInfo is a list of label and value maps; associate keeps the last value for a repeated
        // label. The typed notes must appear under "notes", and the unchosen breed label must be
        // absent.
        val info2 = report.dogInfo!!.associate { it["label"] to it["value"] }
        assertEquals("red collar", info2["notes"])
        assertTrue(app.getString(R.string.breed) !in info2)
    }

    @Test
    fun continueBeforeTheDogHasLoadedStaysOnTheStep() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The backend is stopped before the info step opens, so the dog's data can never load.
        backend.stop()
        // The step is opened directly through the navigation channel with an ownership id,
        // skipping the home list.
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), DortaToReportInfoFragment::class, bundleOf("ownership_id" to "rex-ownership"))
        idleUntil { activity.screen() is DortaToReportInfoFragment }

        DataBindingUtil.getBinding<ReportBaseBinding>(activity.screen()!!.requireView())!!.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Continue is expected to do nothing while the dog is not loaded, so the same step is
        // still shown after the looper drains.
        assertTrue(activity.screen() is DortaToReportInfoFragment)
    }
}
