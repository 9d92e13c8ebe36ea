/*
 * Tests DogSubOwnersViewModel against an in-process backend. The ann account creates a dog and a
 * share link, and bob redeems the token to become a sub-owner. The view model is then wired up the
 * way its fragment does it. The test checks that the co-owner list shows bob's row, that "Add"
 * produces a link for the same dog, and that deleting bob's row removes his ownership on the
 * server and empties the list. Each asynchronous step is awaited with idleUntil.
 */
package app.dogs.share

import android.os.Looper
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Role
import app.di.factory2.CreateOwnershipUseCase
import app.di.factory2.OwnershipsFilters
import app.di.factory2.OwnershipsPagingSource
import app.di.factory2.ReportLostDogUseCase
import app.dogs.data.DogRepositoryImpl
import app.dogs.data.OwnershipRepositoryImpl
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import com.beltarex.bravoto.presentation.BravoToApp
import dorlanix.ShareDog
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.RouteConfig
import ui.base2.UiMessage
import ui.owner.UiSubOwnership
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class DogSubOwnersViewModelTest {

    /**
     * A new server is started for each test instance, and tearDown stops it after the test.
     */
    private val backend = BackendServer.start(0)
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
    private val ann = backend.retrofitFor("ann@example.com")
    private val annDogs = DogRepositoryImpl(config, ann.create(DogHttpApi::class.java))
    private val annOwnerships = OwnershipRepositoryImpl(config, ann.create(OwnershipHttpApi::class.java))

    @After
    fun tearDown() = backend.stop()

    /**
     * Each pass runs the main-looper tasks queued by viewModelScope, then sleeps 10 ms so network
     * work on other threads can progress. On timeout it returns silently, so the assertion after
     * it is what reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCoOwnersOfADogAreListedSharedToAndRemoved() {
        val rex = runBlocking {
            annDogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }
        // The !! fails the test at once if the link has no token. The token is redeemed through a
        // repository built for bob's account, and that is what makes bob a sub-owner of rex.
        val token = runBlocking { annDogs.getDogShareLink(rex.id) }.getQueryParameter("token")!!
        val bobOwnerships = OwnershipRepositoryImpl(config, backend.retrofitFor("bob@example.com").create(OwnershipHttpApi::class.java))
        runBlocking { bobOwnerships.createOwnership(rex.id, token) }

        // As DogSubOwnersFragment sets it up for the dog.
        val app = RuntimeEnvironment.getApplication() as BravoToApp
        // The channels and initialize() come before dogId and the filters, in the fragment's
        // order. The filters limit the paging source to sub-owner rows of rex, so single() below
        // expects only bob's row.
        val screen = DogSubOwnersViewModel(app, OwnershipsPagingSource(annOwnerships), CreateOwnershipUseCase(annOwnerships),
            app.appComponent.analyticsProvider.get(), ReportLostDogUseCase(annDogs)).apply {
            navigationChannel = PublishSubject.create()
            uiMessageChannel = PublishSubject.create<UiMessage>()
            initialize()
            dogId = rex.id
            getDogOwnershipsUseCase.filters = OwnershipsFilters(rex.id, listOf(Role.SUB_OWNER))
        }
        // This bare read is kept for its side effect before the wait on initialLoading: the test
        // relies on it to start the first page load.
        screen.items
        idleUntil { screen.initialLoading.value == false }
        val bobRow = screen.items.single() as UiSubOwnership
        assertEquals("bob@example.com", bobRow.ownership.user.email)

        // "Add" shares a new link for the same dog.
        screen.onAddClicked()
        idleUntil { screen.shareLink.value != null }
        // The new link must name the same dog: its path segments are the route name, rex's id and
        // "accept".
        assertEquals(listOf("dogs", rex.id, "accept"), (screen.shareLink.value as ShareDog).link.pathSegments)

        // The delete action is invoked directly instead of through its dialog. Afterwards the
        // screen must reload to an empty list, and bob's own view of his ownerships must also
        // become empty.
        DeleteOwnershipAction(screen, bobRow).invoke()
        idleUntil { screen.items.isEmpty() && screen.initialLoading.value == false }
        // This polls the server because the deletion finishes asynchronously. The assertion that
        // follows reports a timeout.
        idleUntil { runBlocking { bobOwnerships.loadPage(0, null) }.items.isEmpty() }
        assertTrue(runBlocking { bobOwnerships.loadPage(0, null) }.items.isEmpty())
        assertTrue(screen.items.isEmpty())
    }
}
