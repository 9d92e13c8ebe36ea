/*
 * Tests two dog-creation view models without any screens: where DogCreateStepViewModel navigates
 * after a step, and how BasicInfoCompletedViewModel creates the draft dog. Both use a
 * DogRepositoryImpl on the "dogs" route, backed by a BackendServer on a free port through a
 * Retrofit client from retrofitFor. Navigation commands and UI messages go into PublishSubjects,
 * whose TestObservers record every emission. Static state shared across tests, the PartialDog
 * draft and the RefreshEvents replay cache, is reset before each test, and idleUntil pumps the
 * main looper so work in viewModelScope runs.
 */
package app.dog.create

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.os.Looper
import androidx.fragment.app.Fragment
import app.binding4.UiDate
import app.di.factory2.AddTreatmentUseCase
import app.di.factory2.CreateDogUseCase
import app.dogs.data.DogRepositoryImpl
import app.dogs.presentation.BasicInfoCompletedViewModel
import app.dogs.viewmodel.RefreshEvents
import app.navigation2.ClearBackStack
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.RouteConfig
import ui.base2.UiMessage
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class DogCreateStepsTest {

    /**
     * Port 0 gives a free port.
     */
    private val backend = BackendServer.start(0)
    private val repository = DogRepositoryImpl(
        RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD),
        backend.retrofitFor("ann@example.com").create(DogHttpApi::class.java))
    private val context = RuntimeEnvironment.getApplication()
    private val navigation = PublishSubject.create<NavigationCommand>()
    /**
     * test() subscribes right away. A PublishSubject does not replay, so a later subscription
     * would miss commands the test has already caused.
     */
    private val navigated = navigation.test()
    private val messages = PublishSubject.create<UiMessage>()
    private val shown = messages.test()
    /**
     * Midnight UTC as an instant. The test later compares it with the birthday read back through
     * the repository.
     */
    private val birthday = Date.from(Instant.parse("2021-05-04T00:00:00Z"))

    /**
     * Pumps the main looper until done() or ten seconds pass. It does not fail on timeout; the
     * assertions that follow do.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun resetDraft() {
        // The draft is static, so without this line one test's draft would carry into the next.
        PartialDog.sharedInstance = null
        RefreshEvents.refreshRequests.resetReplayCache()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aNewDogGoesOnToTheNextStep() {
        // No draft is set here.
        val viewModel = DogCreateStepViewModel(context, AddTreatmentUseCase(repository))
        viewModel.navigationChannel = navigation
        // With a step class set, continueStep navigates to that fragment and adds it to the back
        // stack.
        viewModel.stepFragmentClass = Fragment::class

        viewModel.continueStep()

        // single() also checks that exactly one command was sent.
        val command = navigated.values().single() as FragmentNavigation
        assertEquals(Fragment::class.java, command.fragmentClass)
        assertEquals(true, command.addToBackStack)
    }

    @Test
    fun theLastStepOfANewDogClearsTheBackStackAndRefreshesTheList() {
        // The flow replays its last value across tests, and a dog list left started by another
        // test resets it, so the requests are recorded as they come.
        RefreshEvents.refreshRequests.resetReplayCache()
        val refreshes = mutableListOf<Boolean?>()
        // MainScope runs on the main dispatcher, so the collector only makes progress while
        // idleUntil idles the looper.
        val recording = kotlinx.coroutines.MainScope()
        recording.launch { RefreshEvents.refreshRequests.collect { refreshes += it } }
        val viewModel = DogCreateStepViewModel(context, AddTreatmentUseCase(repository))
        // No stepFragmentClass is set, and that gives the last-step path.
        viewModel.navigationChannel = navigation

        viewModel.continueStep()
        // Waits for both the navigation command and at least one refresh request.
        idleUntil { navigated.values().isNotEmpty() && refreshes.isNotEmpty() }
        // Stops the collector so it does not outlive the test.
        recording.cancel()
        // Nothing else in this JVM should reload on the replayed request.
        RefreshEvents.refreshRequests.resetReplayCache()

        assertEquals(listOf(ClearBackStack), navigated.values())
        // The first request recorded after the reset is true.
        assertEquals(true, refreshes.first())
    }

    @Test
    fun theCompletedStepCreatesTheDraftOnTheServer() {
        // A complete draft is in place before the view model exists. Its picture name is held in
        // the weight field.
        PartialDog.sharedInstance = PartialDog().apply {
            name.value = "Rex"
            sex.value = "female"
            breed.value = "beagle"
            birthDate.value = UiDate(birthday, "dd/MM/yyyy")
            color.value = "tan"
            weight.value = "avatar_2"
        }

        val viewModel = BasicInfoCompletedViewModel(context, CreateDogUseCase(repository), AddTreatmentUseCase(repository))
        viewModel.uiMessageChannel = messages
        // Nothing is called on the view model, so creation starts when it is built. The test waits
        // until loading settles to false.
        idleUntil { viewModel.loading.value == false }

        val created = viewModel.createdDog
        assertNotNull(created)
        // Reads the JSON the server stored. The draft's colour is stored under "mantle".
        val stored = backend.dog(created!!.id)
        assertEquals("Rex", stored.get("name").asString)
        assertEquals("beagle", stored.get("breed").asString)
        assertEquals("tan", stored.get("mantle").asString)
        // The draft's picture (PartialDog.weight) is the profile picture.
        assertEquals("avatar_2", stored.get("profile_picture").asString)
        // The birthday comes back through the repository as the same instant.
        assertEquals(birthday, runBlocking { repository.getDog(created.id) }.birthday)
        // No UI message was shown, so no error was reported.
        assertTrue(shown.values().isEmpty())
    }
}
