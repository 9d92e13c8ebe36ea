/*
 * Covers the save step of CreateDogViewModel when it updates an existing dog's weight against an
 * in-process backend. setUp clears the global DogFormState and the replay cache of
 * DogDetailChannels.signals, creates a dog, and gives a new view model fresh navigation and
 * message subjects. saveWeight loads the dog, writes the weight into its description field, calls
 * updateDog and waits for loading to end. The tests then check the stored weight_kg, the
 * navigation emitted, the error snackbar for a rejected value, and the not-found flag for an
 * unknown id.
 */
package app.dogs.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.model.DogCreate
import app.api.model.Gender
import app.di.factory2.AddTreatmentUseCase
import app.dogs.create.CreateDogViewModel
import app.dogs.data.DogRepositoryImpl
import app.dogs.detail.DogDetailChannels
import app.navigation2.BackPressed
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RouteConfig
import ui.base2.SnackbarMessage
import ui.base2.UiMessage
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class DogUpdateStepsTest {

    private val backend = BackendServer.start(0)
    private val repository = DogRepositoryImpl(
        RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD),
        backend.retrofitFor("ann@example.com").create(DogHttpApi::class.java))
    private val navigation = PublishSubject.create<NavigationCommand>()
    private val navigated = navigation.test()
    private val messages = PublishSubject.create<UiMessage>()
    private val shown = messages.test()
    private val birthday = Date.from(Instant.parse("2021-05-04T00:00:00Z"))
    /**
     * Set in setUp; the not-found test replaces it before saving.
     */
    private lateinit var dogId: String
    private lateinit var viewModel: CreateDogViewModel

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        // Both values are global and outlive a single test. Resetting them stops one test's form
        // state or replayed signal from leaking into the next.
        DogFormState.current = null
        DogDetailChannels.signals.resetReplayCache()
        dogId = runBlocking { repository.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", birthday, "tan")) }.id
        viewModel = CreateDogViewModel(AddTreatmentUseCase(repository))
        viewModel.navigationChannel = navigation
        viewModel.uiMessageChannel = messages
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * loadDog must come first, because dogLiveData is read with !! straight after it. The weight
     * text is written to descriptionLiveData.
     */
    private fun saveWeight(weight: String) {
        viewModel.loadDog(dogId)
        viewModel.dogLiveData.value!!.descriptionLiveData.value = weight
        viewModel.updateDog()
        idleUntil { viewModel.loadingLiveData.value == false }
    }

    @Test
    fun aSavedStepOpensTheNextStepForTheSameDog() {
        viewModel.nextFragmentClass = Fragment::class

        saveWeight("12.5")

        // The 0.0 delta demands an exact match, and 12.5 is exactly representable as a double.
        assertEquals(12.5, backend.dog(dogId).get("weight_kg").asDouble, 0.0)
        val command = navigated.values().single() as FragmentNavigation
        assertEquals(Fragment::class.java, command.fragmentClass)
        // The next step receives the same dog's id under the "dogId" argument.
        assertEquals(dogId, command.arguments!!.getString("dogId"))
        assertTrue(shown.values().isEmpty())
    }

    @Test
    fun aFormLeftByAnotherDogsEditIsNotSavedForThisDog() {
        viewModel.nextFragmentClass = Fragment::class
        // A form state left behind by another dog's edit. The assertion below shows that this
        // dog's weight is still stored.
        DogFormState.current = DogFormState("other-dog")

        saveWeight("12.5")

        assertEquals(12.5, backend.dog(dogId).get("weight_kg").asDouble, 0.0)
    }

    @Test
    fun anEditOfOneFieldGoesBackAndRefreshesTheDetail() {
        // With closeAfterSave set, the save goes back instead of forward, even though
        // nextFragmentClass is set. It also emits true on the detail signals so the detail
        // refreshes.
        viewModel.closeAfterSave = true
        viewModel.nextFragmentClass = Fragment::class

        saveWeight("8")
        // This waits again, in case the navigation arrives after loading has ended.
        idleUntil { navigated.values().isNotEmpty() }

        assertEquals(listOf(BackPressed), navigated.values())
        assertEquals(listOf(true), DogDetailChannels.signals.replayCache)
    }

    @Test
    fun aWeightTheServerRejectsShowsTheErrorAndStaysOnTheStep() {
        viewModel.nextFragmentClass = Fragment::class

        // The server rejects a non-numeric weight. The generic error must show at ERROR severity,
        // nothing may navigate, and weight_kg must stay JSON null.
        saveWeight("twelve")

        val message = shown.values().single() as SnackbarMessage
        assertEquals(R.string.error_generic, message.messageId)
        assertEquals(SnackbarMessage.Severity.ERROR, message.severity)
        assertTrue(navigated.values().isEmpty())
        assertTrue(backend.dog(dogId).get("weight_kg").isJsonNull)
    }

    @Test
    fun anUnknownDogIsMarkedNotFoundWithoutAMessage() {
        // An id the server does not know. The view model must set notFound and emit neither a
        // message nor a navigation.
        dogId = "no-such-dog"

        saveWeight("8")

        assertEquals(true, viewModel.notFoundLiveData.value)
        assertTrue(shown.values().isEmpty())
        assertTrue(navigated.values().isEmpty())
    }
}
