/*
 * Tests the accept-share flow of ShapeableViewModel for bob. The ann account shares a dog, and a
 * view model is built with bob's repositories, the token and the loaded dog, then acceptDog is
 * called. Navigation commands and UI messages go to PublishSubjects whose TestObservers record
 * everything emitted. A successful accept must clear the back stack, open the dog's content, and
 * leave a sub-owner ownership on the server. A second accept with the same token must only show
 * the invalid-link snackbar.
 */
package app.dogs.share

import android.os.Looper
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Role
import app.di.factory2.DeleteOwnershipUseCase
import app.di.factory2.GetDogUseCase
import app.dogs.data.DogRepositoryImpl
import app.dogs.data.OwnershipRepositoryImpl
import app.dogs.detail.ContentRouteFragment
import app.navigation2.ClearBackStack
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.RouteConfig
import ui.base2.SnackbarMessage
import ui.base2.UiMessage
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class ShapeableViewModelTest {

    private val backend = BackendServer.start(0)
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
    private val annDogs = DogRepositoryImpl(config, backend.retrofitFor("ann@example.com").create(DogHttpApi::class.java))
    private val bob = backend.retrofitFor("bob@example.com")
    private val bobOwnerships = OwnershipRepositoryImpl(config, bob.create(OwnershipHttpApi::class.java))
    /**
     * The observers subscribe at field initialisation, before any view model emits, so nothing is
     * missed. Both accept screens share these subjects, so the counts accumulate across the test.
     */
    private val navigation = PublishSubject.create<NavigationCommand>()
    private val navigated = navigation.test()
    private val messages = PublishSubject.create<UiMessage>()
    private val shown = messages.test()

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** AcceptDogFragment's view model for bob, opened with a dog id and a share token. */
    private fun acceptScreen(dogId: String, token: String) =
        ShapeableViewModel(RuntimeEnvironment.getApplication(), GetDogUseCase(DogRepositoryImpl(config, bob.create(DogHttpApi::class.java))),
            DeleteOwnershipUseCase(bobOwnerships)).apply {
            navigationChannel = navigation
            uiMessageChannel = messages
            initialize()
            acceptToken = token
            runBlocking { loadDog(dogId) }
        }

    @Test
    fun acceptingASharedDogMakesItSharedWithMeAndOpensItsDetail() {
        val rex = runBlocking {
            annDogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }
        val token = runBlocking { annDogs.getDogShareLink(rex.id) }.getQueryParameter("token")!!

        val screen = acceptScreen(rex.id, token)
        assertEquals("Rex", screen.dog.value!!.dog.name)
        screen.acceptDog()
        // Two commands are expected, the back-stack clear and the detail navigation, so the wait
        // counts both.
        idleUntil { navigated.values().size == 2 }

        // This lists bob's ownerships with custody role sub_owner. single() fails if the accept
        // created no ownership or more than one.
        val mine = runBlocking { bobOwnerships.loadPage(0, mapOf("custody_roles" to listOf("sub_owner"))) }.items.single()
        assertEquals(rex.id, mine.dog.id)
        assertEquals(Role.SUB_OWNER, mine.role)
        assertEquals(ClearBackStack, navigated.values()[0])
        val open = navigated.values()[1] as FragmentNavigation
        assertEquals(ContentRouteFragment::class.java, open.fragmentClass)
        // The detail is opened with the ownership's id as content_id, not with the dog's id.
        assertEquals(mine.id, open.arguments!!.getString("content_id"))

        // The token is used up: a second accept shows the invalid-link message and goes nowhere.
        acceptScreen(rex.id, token).acceptDog()
        idleUntil { shown.values().isNotEmpty() }
        assertEquals(R.string.invalid_share_link, (shown.values().single() as SnackbarMessage).messageId)
        assertEquals(2, navigated.values().size)
    }
}
