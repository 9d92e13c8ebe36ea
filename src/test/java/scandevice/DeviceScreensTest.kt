/*
 * Runs the device screens inside HostActivity, opening them with navigateToFragmentWithDefaults,
 * while a local HTTP backend knows one signed-in user who owns Rex and one unlinked device. A tag
 * is delivered as the phone would deliver it, as an NFC intent to DeeplinkActivity, and the screen
 * already shown is expected to react. Errors are checked through messages, which collects the text
 * of each UiMessage the activity publishes; successes are checked through Rex's device list, read
 * back from the repository. The last test switches to MainActivity to follow a scan from the lost
 * tab.
 */
package scandevice

import app.navigation2.all
import app.navigation2.idleUntil as runLooperUntil
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.api.model.DogCreate
import app.api.model.Gender
import app.devicelink.LinkDeviceFragment
import app.devices.DeviceAddedFragment
import app.di.factory2.DogRepository
import app.navigation2.HostActivity
import app.navigation2.printUncaughtExceptions
import app.scan2.ScanFragment
import app.main.MainFragment
import bravoto.reports.detail.ReportMissingDetailsFragment
import com.beltarex.bravoto.presentation.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import onboarding2.OnboardingPreferences
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.DeeplinkActivity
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
import ui.base2.UiMessage
import java.util.Date
import kotlin.reflect.KClass

/** The device screens, on the app's own graph and the stand-in; a tag arrives as its NFC intent. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private val backend = BackendServer.start(18080)
    private lateinit var activity: HostActivity
    private lateinit var dogs: DogRepository
    private lateinit var rexId: String
    private val messages = mutableListOf<String>()

    @Before
    fun signedInOwnerOfRex() {
        printUncaughtExceptions()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        // rexId is the dog id that the linking screens in these tests are opened with.
        rexId = runBlocking { dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")).id }
        // The only device the server knows, so scanning any other code takes the unknown-device
        // path.
        backend.addDevice("tag-1", "collar")
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Every UiMessage published from here on is appended as text, in order.
        activity.uiMessageChannel.subscribe { messages += it.text() }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Uses the literal message when present, otherwise the string resource; a message with neither
     * makes !! throw.
     */
    private fun UiMessage.text() = message ?: app.getString(messageId!!)

    // The clock moves too: the scan screen waits a moment before it opens the tag's dog.
    private fun idleUntil(done: () -> Boolean) = runLooperUntil(java.time.Duration.ofMillis(10), done)

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)

    private fun open(fragment: KClass<out Fragment>, args: Bundle?) {
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), fragment, args)
        // Waits until the requested fragment class is shown and its view exists, because callers
        // read the view right afterwards.
        idleUntil { fragment.isInstance(shown()) && shown()!!.view != null }
    }

    /** A tag read by the phone: the NFC intent with the tag's link reaches DeeplinkActivity. */
    private fun scanTag(code: String) {
        val intent = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://app.example/tag?code=$code"))
        Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup()
    }

    /** From the dog detail's "add" menu: the scan screen, a tag, then the name form. */
    private fun scanForRexAndName(code: String, name: String): LinkDeviceFragment {
        open(ResourceIds::class, ResourceIds.createArguments(rexId))
        scanTag(code)
        idleUntil { shown() is LinkDeviceFragment && shown()!!.view != null }
        val form = shown() as LinkDeviceFragment
        // single() requires the form to have exactly one text field, and on the next line exactly
        // one button; anything else throws.
        form.requireView().all(EditText::class.java).single().setText(name)
        form.requireView().all(Button::class.java).single().performClick()
        // The form is returned so callers can check that it is still the shown instance after a
        // refused link.
        return form
    }

    private fun devicesOfRex() = runBlocking { dogs.getDog(rexId).devices }

    @Test
    fun aScannedTagIsNamedAndLinkedToTheDog() {
        scanForRexAndName("TAG-1", "Red collar")

        idleUntil { shown() is DeviceAddedFragment }
        // The scan used upper case while the server knows the device in lower case, and the stored
        // link carries the server's code: TAG-1 is linked as tag-1 with the typed name.
        assertEquals(listOf("tag-1" to "Red collar"), devicesOfRex().map { it.code to it.name })
    }

    @Test
    fun anUnknownTagIsRefused() {
        val form = scanForRexAndName("no-such-tag", "Collar")

        idleUntil { messages.isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.error_device_unknown)), messages)
        assertTrue(shown() === form)
        assertTrue(devicesOfRex().isEmpty())
    }

    @Test
    fun aLinkThatCannotReachTheServerSaysSo() {
        open(ResourceIds::class, ResourceIds.createArguments(rexId))
        scanTag("tag-1")
        idleUntil { shown() is LinkDeviceFragment && shown()!!.view != null }
        val form = shown() as LinkDeviceFragment
        form.requireView().all(EditText::class.java).single().setText("Collar")
        // The server is stopped only after the form is shown, so the scan itself worked and only
        // the link request fails.
        backend.stop()
        form.requireView().all(Button::class.java).single().performClick()

        idleUntil { messages.isNotEmpty() }
        assertTrue(shown() === form)
    }

    @Test
    fun aTagAlreadyLinkedToADogIsRefused() {
        // A second dog, Fido, takes tag-1 first, so linking the same tag to Rex must be refused.
        runBlocking { dogs.linkDeviceToDog(runBlocking { dogs.createDog(DogCreate("Fido", "avatar_1", Gender.female, "pug", Date(), "black")).id }, "tag-1", "Fido's") }

        val form = scanForRexAndName("tag-1", "Collar")

        idleUntil { messages.isNotEmpty() }
        // Only the text before the resource's first format placeholder is compared, because the
        // rest is filled in at runtime. The actual message serves as the assertion's failure text.
        assertTrue(messages.single(), messages.single().startsWith(app.getString(R.string.error_device_already_taken_named).substringBefore("%")))
        assertTrue(shown() === form)
        assertTrue(devicesOfRex().isEmpty())
    }

    @Test
    fun theLostTabTurnsATagOfAMissingDogIntoItsReport() {
        runBlocking { dogs.linkDeviceToDog(rexId, "tag-1", "Red collar") }
        // Reporting Rex lost gives the dog a reportId, which a scan from the lost tab is expected
        // to open.
        runBlocking { dogs.reportLostDog(rexId, "Rex", emptyMap(), "Torino", 45.0, 7.6, emptyList(), false) }
        val reportId = runBlocking { dogs.getDog(rexId) }.reportId
        // Only this test builds MainActivity, so only it marks the onboarding complete.
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_lost
        val tabs = main.supportFragmentManager.findFragmentById(R.id.main_container) as MainFragment
        // The scan waits until ScanFragment is the resumed tab, the state in which a tag is
        // expected to lead to the report.
        idleUntil { tabs.childFragmentManager.findFragmentById(R.id.child_container).let { it is ScanFragment && it.isResumed } }

        scanTag("tag-1")
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is ReportMissingDetailsFragment }
        // The detail screen's report_id argument must equal the report created above.
        assertEquals(reportId, main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireArguments().getString("report_id"))
    }
}
