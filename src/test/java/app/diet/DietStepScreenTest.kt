/*
 * Drives the diet step, SterilizationActivity, shown as a Fragment in HostActivity's container. It
 * uses the app's own dependency graph and a BackendServer on port 18080. Setup signs a user in by
 * saving a session with a server-issued token, creates a dog through the app's DogRepository, and
 * only then starts the activity. The test opens the step with that dog's arguments, taps the first
 * diet row and the single button, and then polls the dog through the repository until its diet
 * holds the pick and the step has left the container.
 */
package app.diet

import app.navigation2.idleUntil
import app.navigation2.all
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DogCreate
import app.api.model.Gender
import app.di.factory2.DogRepository
import app.dogs.ui.DogDetailFragment
import app.navigation2.HostActivity
import app.navigation2.printUncaughtExceptions
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import backend.BackendServer
import com.beltarex.bravoto.presentation.BravoToApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The diet step as the dog's info tab opens it (one field edited), on the app's graph and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DietStepScreenTest {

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
        // setup() runs the activity through its lifecycle up to resumed.
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The fragment currently in the container, or null before anything has been shown there.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)

    @Test
    fun aPickedDietIsSavedOnTheDog() {
        val rex = runBlocking { dogs.getDog(rexId) }
        // The dog is read from the server first, so the arguments describe it as stored.
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), SterilizationActivity::class, DogDetailFragment.argsForDog(rex))
        // Waits for the view too, because requireView() throws before the fragment has one.
        idleUntil { shown() is SterilizationActivity && shown()!!.view != null }
        val step = shown() as SterilizationActivity
        val list = step.requireView().all(RecyclerView::class.java).single()
        // Waits until there is one bound row per Diet value.
        idleUntil { list.childCount == Diet.values().size }

        // The rows follow Diet's order: the first one is dry food.
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Waits until the view model's selection is exactly dry.
        idleUntil { step.getViewModel<DietPlan>().getDiets().value?.map { it.diet } == listOf(Diet.dry) }
        step.requireView().all(Button::class.java).single().performClick()

        // Polls the server-backed dog until the diet comes back as the string "dry".
        idleUntil { runBlocking { dogs.getDog(rexId) }.diet == listOf("dry") }
        // Opened to edit one field, the step closes back to where it came from.
        idleUntil { shown() !is SterilizationActivity }
    }
}
