/*
 * Drives AddReportFragment inside MainActivity under Robolectric, with Ann signed in through a
 * session saved before the activity starts. The first test types a phone number and picks a place
 * through AutocompleteActivity. It then answers the picture chooser with a local file and submits
 * by clicking cancelButton. Bob then lists found reports from the server and checks what arrived.
 * The second test submits the untouched form and checks that validation errors appear while the
 * fragment stays on screen. idleUntil polls the main looper between steps.
 */
package app.reports.addreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding2.AddReportBinding
import app.navigation2.printUncaughtExceptions
import app.report.model.ReportType
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragment
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.MainActivity
import com.beltarex.bravoto.reports.data.ReportHttpApi
import com.google.android.libraries.places.widget.AutocompleteActivity
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.time.Duration

/**
 * Add a found-dog report: the form is prefilled from me, the place comes from the place picker and
 * a picture from the gallery; saving uploads the picture and posts the report to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AddReportFragmentTest {

    /**
     * A fixed port, because the fragment's own requests do not go through a Retrofit built from
     * this server's baseUrl().
     */
    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun onboardedAndSignedIn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit writes synchronously, so the onboarding flag is stored before the activity reads
        // it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        // The names are set before the form loads, because the form's prefill reads them from the
        // server.
        backend.user(userId).apply { firstName = "Ann"; lastName = "Rossi" }
        val token = backend.newSessionToken(userId)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(token, userId, "ann@example.com", true)) }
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

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)

    @Test
    fun thePickedPlaceAndPictureReachTheFoundReport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigationChannel.navigateToFragment(AddReportFragment::class, bundleOf("route" to "reports"))
        idleUntil { activity.screen() is AddReportFragment }
        val form = DataBindingUtil.getBinding<AddReportBinding>(activity.screen()!!.requireView())!!
        // mboundView2 shows Ann once the user has loaded. mboundView7 then receives the phone
        // number that is checked on the reporter below.
        idleUntil { form.mboundView2.text.toString() == "Ann" }
        form.mboundView7.setText("+39 333 1234567")

        // The place field opens the place picker; what it hands back becomes the report's place.
        form.nameInput.requestFocus()
        val pickPlace = shadowOf(activity).nextStartedActivityForResult
        // The picker is built from that same intent. Its content view's first child is a group
        // whose first three children are edit fields for address, latitude and longitude, and
        // whose fourth child confirms the choice.
        val picker = Robolectric.buildActivity(AutocompleteActivity::class.java, pickPlace.intent).setup().get()
        (picker.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).apply {
            (getChildAt(0) as android.widget.EditText).setText("Via Roma 1, Torino")
            (getChildAt(1) as android.widget.EditText).setText("45.07")
            (getChildAt(2) as android.widget.EditText).setText("7.68")
            getChildAt(3).performClick()
        }
        // The picker's result intent goes back to the activity as a RESULT_OK answer to the
        // original request.
        shadowOf(activity).receiveResult(pickPlace.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idleUntil { form.nameInput.text.toString() == "Via Roma 1, Torino" }

        // The add-picture button opens the picture chooser; the picked image joins the report.
        val picture = File(app.cacheDir, "dog.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // primaryButton opens the picture chooser, whose started intent is read next.
        form.primaryButton.performClick()
        val pickPicture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pickPicture.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Waits until pictureQueue has 2 entries, while the report sent below carries 1 picture.
        idleUntil { (activity.screen() as AddReportFragment).reportViewModel.pictureQueue.size == 2 }

        // Clicking cancelButton submits the form: afterwards the fragment is gone and the report
        // is on the server.
        form.cancelButton.performClick()
        // Leaving the fragment marks a finished send.
        idleUntil { activity.screen() !is AddReportFragment }

        // The reports are read back as a second account, Bob, from page 0 of the found list with
        // no other filters.
        val reports = runBlocking {
            backend.retrofitFor("bob@example.com").create(ReportHttpApi::class.java)
                .getReports("reports", 0, "found", null, null, null).data.items.map { it.toReport() }
        }
        assertEquals(1, reports.size)
        val report = reports.single()
        assertEquals(ReportType.found, report.type)
        assertEquals("Via Roma 1, Torino", report.location)
        // Coordinates are compared within 1e-9, so the picker's text 45.07 must arrive as that
        // double.
        assertEquals(45.07, report.lat, 1e-9)
        assertEquals(7.68, report.lon, 1e-9)
        assertEquals("Ann", report.reporter.firstName)
        assertEquals("+39 333 1234567", report.reporter.phoneNumber)
        assertEquals(1, report.pictures.size)
        // The stored picture URL ends with the local file's name.
        assertTrue(report.pictures.single().endsWith("/dog.jpg"))
    }

    @Test
    fun withoutPhonePlaceOrPictureNothingIsSent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigationChannel.navigateToFragment(AddReportFragment::class, bundleOf("route" to "reports"))
        idleUntil { activity.screen() is AddReportFragment }
        val form = DataBindingUtil.getBinding<AddReportBinding>(activity.screen()!!.requireView())!!
        idleUntil { form.mboundView2.text.toString() == "Ann" }

        // With no phone, place or picture, submitting must stop at validation.
        form.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val state = (activity.screen() as AddReportFragment).reportViewModel.state
        // Each error is a string resource id, while noPictures is a Boolean flag.
        assertEquals(R.string.add_report_phone_error, state.phoneError.value)
        assertEquals(R.string.add_report_google_place_error, state.placeError.value)
        assertEquals(true, state.noPictures.value)
        // The fragment stays on screen, unlike after a valid send.
        assertTrue(activity.screen() is AddReportFragment)
    }
}
