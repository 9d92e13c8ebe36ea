/*
 * Drives DisciplinesActivity, a two-choice step of editing a dog, shown in HostActivity on the
 * app's own graph and against a BackendServer on port 18080. Setup saves a session, creates a dog
 * through the app's DogRepository, clears DogFormState.current, and only then starts the activity.
 * openStep opens the step with just the dog's id and waits for both rows. Each test taps rows and
 * the single button, then polls the dog through the repository and waits for CharacterActivity to
 * replace the step.
 */
package app.dogs.create2

import app.navigation2.idleUntil
import app.navigation2.all
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DogCreate
import app.api.model.Gender
import app.di.factory2.DogRepository
import app.dogs.ui.DogDetailFragment
import app.dogs.ui.DogFormState
import app.navigation2.HostActivity
import app.navigation2.printUncaughtExceptions
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import backend.BackendServer
import com.beltarex.bravoto.presentation.BravoToApp
import dogs.weight.CharacterActivity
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
import java.util.Date

/** Editing a dog: an advanced-info step saves with PATCH me/dogs/{id} and opens the next step. */
@RunWith(RobolectricTestRunner::class)
class SterilizedStepScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    /**
     * A fixed port, unlike the tests that start the server on port 0.
     */
    private val backend = BackendServer.start(18080)
    private lateinit var activity: HostActivity
    private lateinit var dogs: DogRepository
    private lateinit var rexId: String

    @Before
    fun signedInOwnerOfRex() {
        printUncaughtExceptions()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        // The session is saved before the repository and the activity are created, so both start
        // signed in.
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        rexId = runBlocking { dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")).id }
        // The form state is static, so it is cleared to keep one test's state out of the next.
        DogFormState.current = null
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)

    /** Step 2 of the advanced info, as the chip step (step 1) opens it: by the dog's id. */
    private fun openStep(): Pair<DisciplinesActivity, RecyclerView> {
        // Only the id is passed, so the step has to find the dog by that id.
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), DisciplinesActivity::class, DogDetailFragment.argsForDogId(rexId))
        idleUntil { shown() is DisciplinesActivity && shown()!!.view != null }
        val step = shown() as DisciplinesActivity
        val list = step.requireView().all(RecyclerView::class.java).single()
        // The step shows exactly two rows, and the test waits until both are bound.
        idleUntil { list.childCount == 2 }
        return step to list
    }

    @Test
    fun theNeuteredChoiceIsSavedAndTheWeightStepFollows() {
        val (step, list) = openStep()

        // Rows follow the Sterilization order: "neutered" first.
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        step.requireView().all(Button::class.java).single().performClick()

        // Polls the server-backed dog until neutered becomes true.
        idleUntil { runBlocking { dogs.getDog(rexId) }.neutered }
        idleUntil { shown() is CharacterActivity }
        // The next step gets the same dog id under the "dogId" argument.
        assertEquals(rexId, shown()!!.requireArguments().getString("dogId"))
    }

    @Test
    fun aChoiceTappedAgainIsClearedAndNotSaved() {
        val (step, list) = openStep()

        // "neutered" tapped twice: selected, then cleared.
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Lets the first tap's work run on the main looper before the second tap.
        shadowOf(Looper.getMainLooper()).idle()
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        step.requireView().all(Button::class.java).single().performClick()

        // Even with nothing selected, the button still moves on to the next step.
        idleUntil { shown() is CharacterActivity }
        // The dog was created without a neutered value and still reads false, so the cleared
        // choice was not saved as true.
        assertEquals(false, runBlocking { dogs.getDog(rexId) }.neutered)
    }
}
