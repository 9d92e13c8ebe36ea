/*
 * Drives MainActivity under Robolectric from a missing report's details screen to
 * ReportAsFoundFragment, then checks the found notice that BackendServer records. Setup marks
 * onboarding as done and adds Ann. It saves a session with a server-issued token, so the app
 * starts signed in as Ann. The test itself has Bob create a dog and flag it missing, then opens
 * the details screen with open(). idleUntil polls the main looper between steps until each screen
 * or value appears.
 */
package app.reports

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api.model.Gender
import app.binding2.ReportFoundBinding
import app.navigation2.printUncaughtExceptions
import backend.retrofitFor
import bravoto.reports.detail.BravoToReportDetailsViewModel
import bravoto.reports.detail.ReportMissingDetailsFragment
import app.binding2.ToolbarButtonBinding
import app.http.model.HttpDogCreate
import app.http.model.HttpInfoItem
import app.http.model.HttpReportRequest as MissingReportRequest
import app.http.model.ReportType as MissingReportType
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragment
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.presentation.MainActivity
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
import org.robolectric.shadows.ShadowNfcAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * "I found this dog": on another owner's missing report, the details' button opens the form,
 * prefilled from me, which sends reports/{id}/report-found to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ReportAsFoundFragmentTest {

    /**
     * A fixed port, because the activity's own requests do not go through a Retrofit built from
     * this server's baseUrl().
     */
    private val backend = BackendServer.start(18080)
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var me: Retrofit
    private lateinit var myId: String

    @Before
    fun onboardedAndSignedIn() {
        printUncaughtExceptions()
        // NFC hardware is reported as present, and onboarding is marked complete, before any
        // activity is built.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit writes synchronously, so the flag is stored before MainActivity reads it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        myId = userId
        val token = backend.newSessionToken(userId)
        // The saved session holds the same token the server issued, so the app's requests
        // authenticate as Ann.
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(token, userId, "ann@example.com", true)) }
        // The Gson adapters write dates with BackendServer.formatDate and read them with
        // Instant.parse, which expects an ISO-8601 instant such as 2026-03-10T12:00:00Z.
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

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls done() for up to 10 s. Each round advances the main looper's clock by 50 ms, so
     * delayed posts run, then sleeps 10 ms so background threads can progress. A final idle()
     * drains whatever the last round queued. It does not fail on timeout and leaves the check to
     * the caller's assertions.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(fragment: kotlin.reflect.KClass<out Fragment>, reportId: String): MainActivity {
        // setup() takes the activity through create, start and resume, and idle() then runs what
        // those steps posted before navigation begins.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The bundle carries the route name and the id of the report to show.
        activity.navigationChannel.navigateToFragment(fragment, bundleOf("route" to "reports", "report_id" to reportId))
        // Navigation completes asynchronously, so this waits until main_container holds an
        // instance of the requested class.
        idleUntil { fragment.isInstance(activity.supportFragmentManager.findFragmentById(R.id.main_container)) }
        return activity
    }

    /**
     * The !! fails the test if main_container holds no fragment.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)!!

    @Test
    fun theFormPrefilledFromMeSendsTheFinderToTheReport() {
        // Bob creates and flags the dog through his own client, so Ann is not its owner. The
        // report id is read back from the dog, and !! fails if flagging created no report.
        val reportId = runBlocking {
            val dogs = backend.retrofitFor("bob@example.com").create(DogHttpApi::class.java)
            val dog = dogs.createDog(HttpDogCreate("Rex", Gender.male, "beagle", Date(), "tricolor", "avatar_2")).toModel()
            dogs.flagDogAsMissing(MissingReportRequest(dog.id, "Rex", MissingReportType.MISSING, Date(),
                listOf(HttpInfoItem("Note", "red collar")), "Torino", 45.07, 7.68, listOf("avatar_2"), true))
            dogs.getDog(dog.id).toModel().reportId!!
        }
        // The names are set before the form opens, because the form's prefill reads them from the
        // server.
        backend.user(myId).apply { firstName = "Ann"; lastName = "Rossi" }

        val activity = open(ReportMissingDetailsFragment::class, reportId)
        val viewModel = (activity.screen() as ReportMissingDetailsFragment).getViewModel<BravoToReportDetailsViewModel>()
        // The test waits for the dog to load before clicking, so the click happens on a screen
        // that already has its data.
        idleUntil { viewModel.dogLiveData.value != null }
        // actionButton is reached through the ToolbarButtonBinding bound to the details view.
        DataBindingUtil.getBinding<ToolbarButtonBinding>(activity.screen().requireView())!!.actionButton.performClick()
        idleUntil { activity.screen() is ReportAsFoundFragment }

        val form = DataBindingUtil.getBinding<ReportFoundBinding>(activity.screen().requireView())!!
        // Prefill happens after the user is fetched, so the test waits for the first name before
        // checking the last name.
        idleUntil { form.firstNameEdit.text.toString() == "Ann" }
        assertEquals("Rossi", form.lastNameEdit.text.toString())
        // The agreement box is ticked before saving, and the send that follows depends on this
        // form state.
        form.agreeCheckBox.performClick()
        form.saveButton.performClick()
        // Sending is asynchronous, so the test polls the server's record of found notices for this
        // report.
        idleUntil { backend.reportFoundNotices(reportId).isNotEmpty() }

        // single() also checks that exactly one notice was sent.
        val notice = backend.reportFoundNotices(reportId).single()
        assertEquals("Ann", notice.get("first_name").asString)
        assertEquals("ann@example.com", notice.get("email").asString)
    }
}
