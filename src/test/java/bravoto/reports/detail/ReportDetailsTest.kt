package bravoto.reports.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api.model.Gender
import app.binding2.DogDetailBinding2
import app.binding2.ToolbarButtonBinding
import app.http.model.HttpDogCreate
import app.http.model.HttpInfoItem
import app.http.model.HttpReportRequest as MissingReportRequest
import app.http.model.ReportType as MissingReportType
import app.navigation2.printUncaughtExceptions
import app.report.http.HttpReportRequest
import app.report.http.HttpReportType
import app.report.http.HttpReporter
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragment
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.presentation.MainActivity
import com.beltarex.bravoto.reports.data.ReportHttpApi
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * Report details opened in the app against the stand-in backend on the app's port: a missing
 * report of my own dog is marked found after its dialog; a found report shows its reporter's
 * contact.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDetailsTest {

    /**
     * Started during field initialisation, so every test's fresh instance gets its own server on
     * the fixed port; tearDown must stop it or the next test could not bind the port again.
     */
    private val backend = BackendServer.start(18080)
    /**
     * A getter, so each use asks Robolectric for the application of the current test rather than
     * keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in onboardedAndSignedIn before every test, so it is only safe to use from the tests
     * themselves.
     */
    private lateinit var me: Retrofit

    @Before
    fun onboardedAndSignedIn() {
        printUncaughtExceptions()
        // Makes Robolectric's NfcAdapter shadow report hardware, so code asking for the default
        // NfcAdapter gets an adapter instead of null.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit writes synchronously, so the flag is stored before any activity is built in a
        // test.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        // The account is created as verified and its token is saved in the app's own session
        // repository, so the app starts already signed in as ann; runBlocking makes the save
        // finish before setup goes on.
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        val token = backend.newSessionToken(userId)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(token, userId, "ann@example.com", true)) }
        // Uses ann's token, so the dogs and reports created through it belong to the same user the
        // app shows. Dates are sent with BackendServer.formatDate and read back with
        // Instant.parse, so they round-trip with the backend.
        me = Retrofit.Builder().baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
                    JsonPrimitive(BackendServer.formatDate(date.toInstant()))
                })
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date.from(Instant.parse(json.asString)) })
                .create()))
            .build()
    }

    /**
     * Frees the fixed port, because the next test's instance starts a server on the same one.
     */
    @After
    fun tearDown() = backend.stop()

    /**
     * Polls for up to 10 seconds. Each pass advances the main looper by 50 ms of fake time and
     * then sleeps 10 ms of real time, so HTTP and coroutine threads can deliver their results;
     * that gives at most about 1000 passes. It does not fail on timeout, so the assertion that
     * follows reports the failure. The final idle runs whatever the last pass posted.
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
     * Builds MainActivity through create, start and resume, and idles so its startup work settles.
     * It then asks the activity's navigation channel for the given fragment with the route and
     * report id, and waits until main_container holds an instance of that class.
     */
    private fun open(fragment: kotlin.reflect.KClass<out Fragment>, reportId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigationChannel.navigateToFragment(fragment, bundleOf("route" to "reports", "report_id" to reportId))
        idleUntil { fragment.isInstance(activity.supportFragmentManager.findFragmentById(R.id.main_container)) }
        return activity
    }

    /**
     * The !! fails the test at once if main_container holds no fragment.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)!!

    @Test
    fun myMissingDogIsMarkedFoundAfterTheDialog() {
        // Creates the dog and flags it missing through the backend, and returns only the dog id;
        // the report id is learned afterwards from the dog.
        val dogId = runBlocking {
            val dogs = me.create(DogHttpApi::class.java)
            val dog = dogs.createDog(HttpDogCreate("Rex", Gender.male, "beagle", Date(), "tricolor", "avatar_2")).toModel()
            dogs.flagDogAsMissing(MissingReportRequest(dog.id, "Rex", MissingReportType.MISSING, Date(),
                listOf(HttpInfoItem("Note", "red collar")), "Torino", 45.07, 7.68, listOf("avatar_2"), true))
            dog.id
        }
        // Reads the dog back to get the report linked by flagging; !! fails here if no report was
        // attached.
        val reportId = runBlocking { me.create(DogHttpApi::class.java).getDog(dogId).toModel().reportId!! }

        val activity = open(ReportMissingDetailsFragment::class, reportId)
        // The binding comes from the fragment's root view, so the fragment must already be shown,
        // which open guarantees.
        val details = DataBindingUtil.getBinding<ToolbarButtonBinding>(activity.screen().requireView())!!
        val viewModel = (activity.screen() as ReportMissingDetailsFragment).getViewModel<BravoToReportDetailsViewModel>()
        // The view model fills its data asynchronously; waiting for the dog ensures the report
        // LiveData is set too before it is read.
        idleUntil { viewModel.dogLiveData.value != null }
        assertEquals("Rex", viewModel.reportLiveData.value!!.report.dogName)

        // The click only opens a dialog. The idle lets it show, and the status changes only after
        // the dialog's positive button is pressed.
        details.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The close request is sent off the main thread, so the wait polls the backend's stored
        // status until it leaves open.
        idleUntil { backend.report(reportId).get("status").asString != "open" }

        assertEquals("closed", backend.report(reportId).get("status").asString)
    }

    @Test
    fun aFoundReportShowsItsReportersContact() {
        // A found report carries only the reporter's name, e-mail and phone; those contact fields
        // are what the screen turns into intents below.
        runBlocking {
            me.create(ReportHttpApi::class.java).postReport("reports", HttpReportRequest(HttpReportType.found, Date(), null,
                "Milano Duomo", 45.46, 9.19, HttpReporter(null, "Bob", "Verdi", "bob@example.com", "+39 333 1234567"), emptyList()))
        }
        // Asks for the first page of found reports; single() fails unless exactly one report
        // exists, so its id is the one just posted.
        val reportId = runBlocking { me.create(ReportHttpApi::class.java).getReports("reports", 0, "found", null, null, null) }
            .data.items.single().toReport().id

        val activity = open(ReportDetailsFragment::class, reportId)
        val details = DataBindingUtil.getBinding<DogDetailBinding2>(activity.screen().requireView())!!
        // The buttons are bound only once the report has loaded; backButton becoming visible is
        // the signal the wait uses.
        idleUntil { details.backButton.visibility == View.VISIBLE }

        // nextStartedActivity removes each intent as it is read, so the two checks see the mail
        // intent and then the call intent in order. The phone number is passed through unchanged,
        // spaces included.
        details.backButton.performClick()
        assertEquals("mailto:bob@example.com", shadowOf(activity).nextStartedActivity.data.toString())
        details.actionButton.performClick()
        assertEquals("tel:+39 333 1234567", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
