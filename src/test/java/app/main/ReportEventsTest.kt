/*
 * Creates a dog and files a missing report for it over HTTP, then reads back the report id the
 * server attached to the dog. It emits that id on ReportEvents.events and waits for MainActivity
 * to show ReportMissingDetailsFragment with that report loaded. Before the activity is built,
 * setup marks onboarding as completed, declares NFC hardware present and saves a session. The
 * test's own Retrofit client signs every call with the session's bearer token and converts Date
 * values to and from BackendServer's date text.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.api.model.Gender
import app.navigation2.printUncaughtExceptions
import bravoto.reports.detail.BravoToReportDetailsViewModel
import bravoto.reports.detail.ReportMissingDetailsFragment
import dogs.missing.ReportEvents
import app.http.model.HttpDogCreate
import app.http.model.HttpInfoItem
import app.http.model.HttpReportRequest as MissingReportRequest
import app.http.model.ReportType as MissingReportType
import app.session.SessionData
import app.session.SessionRepositoryImpl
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
 * A report id emitted on ReportEvents (a scanned tag's dog, a submitted report) reaches
 * MainActivity's collector, which opens that missing report's details.
 */
@RunWith(RobolectricTestRunner::class)
class ReportEventsTest {

    private val backend = BackendServer.start(18080)
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var me: Retrofit

    @Before
    fun onboardedAndSignedIn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // commit() writes synchronously, so the flag is stored before MainActivity is created.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        val token = backend.newSessionToken(userId)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(token, userId, "ann@example.com", true)) }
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
     * Unlike the shared idleUntil, this one moves the looper's clock 50 ms per round and does not
     * fail on timeout, leaving the checks to the assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // One more idle runs whatever the last round queued, even when the deadline was reached.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmittedReportIdOpensItsDetails() {
        val reportId = runBlocking {
            val dogs = me.create(DogHttpApi::class.java)
            // The created dog's id is what the missing report is filed against.
            val dog = dogs.createDog(HttpDogCreate("Rex", Gender.male, "beagle", Date(), "tricolor", "avatar_2")).toModel()
            dogs.flagDogAsMissing(MissingReportRequest(dog.id, "Rex", MissingReportType.MISSING, Date(),
                listOf(HttpInfoItem("Note", "red collar")), "Torino", 45.07, 7.68, listOf("avatar_2"), true))
            // Read back after flagging, so reportId is set; the !! fails the test if no report was
            // attached.
            dogs.getDog(dog.id).toModel().reportId!!
        }
        // Built only after the report exists, so the id emitted below points at data the details
        // screen can load.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Emitted from the main thread's scope, where MainActivity's collector runs.
        activity.lifecycleScope.launch { ReportEvents.events.emit(reportId) }
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is ReportMissingDetailsFragment }

        val details = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ReportMissingDetailsFragment
        assertEquals(reportId, details.requireArguments().getString("report_id"))
        val viewModel = details.getViewModel<BravoToReportDetailsViewModel>()
        // The report loads after the fragment is shown, so it needs its own wait.
        idleUntil { viewModel.reportLiveData.value != null }
        assertEquals("Torino", viewModel.reportLiveData.value!!.report.location)
    }
}
