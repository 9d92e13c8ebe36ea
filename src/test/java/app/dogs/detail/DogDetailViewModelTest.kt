/*
 * Checks the dog detail view model against a BackendServer that each test instance starts, with
 * two accounts sharing one dog. The view model is built from repositories over one account's
 * Retrofit, as the dog graph wires it. Its loading, dog and share state are read from LiveData
 * after pumping the main looper. The test follows one dog from its owner's screen to its share
 * link, then into a second account's screen opened with that link.
 */
package app.dogs.detail

import android.os.Looper
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Role
import app.di.factory2.DeleteOwnershipUseCase
import app.di.factory2.GetDogEventsUseCase
import app.di.factory2.GetDogUseCase
import app.di.factory2.GetOwnershipUseCase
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import routes.RouteConfig
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class DogDetailViewModelTest {

    private val backend = BackendServer.start(0)
    private val ann = backend.retrofitFor("ann@example.com")
    private val bob = backend.retrofitFor("bob@example.com")
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)

    @After
    fun tearDown() = backend.stop()

    /**
     * Pumps the main looper every 10 ms until done holds or ten seconds pass. On timeout it just
     * returns, leaving the assertions that follow to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The detail screen's view model as the dog graph builds it, for the given user. */
    private fun detailOf(retrofit: Retrofit): DogDetailViewModel {
        val app = RuntimeEnvironment.getApplication() as BravoToApp
        val dogs = DogRepositoryImpl(config, retrofit.create(DogHttpApi::class.java))
        val ownerships = OwnershipRepositoryImpl(config, retrofit.create(OwnershipHttpApi::class.java))
        // Analytics comes from the app's own component, and everything else is built over the
        // given account's Retrofit. initialize runs before any call to init.
        return DogDetailViewModel(app, DeleteOwnershipUseCase(ownerships), GetDogUseCase(dogs), GetOwnershipUseCase(ownerships),
            ReportLostDogUseCase(dogs), app.appComponent.analyticsProvider.get(), GetDogEventsUseCase(dogs))
            .apply { initialize() }
    }

    @Test
    fun theOwnerSeesTheDogAndSharesItsLinkWhichOpensTheDogForTheOneWhoAcceptsIt() {
        val annDogs = DogRepositoryImpl(config, ann.create(DogHttpApi::class.java))
        val rex = runBlocking {
            annDogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }
        val annOwnerships = OwnershipRepositoryImpl(config, ann.create(OwnershipHttpApi::class.java))
        val annOwnership = runBlocking { annOwnerships.loadPage(0, mapOf("custody_roles" to listOf("owner"))) }.items.single()

        val annDetail = detailOf(ann)
        // For the owner, init takes the ownership's id and no token.
        runBlocking { annDetail.init(annOwnership.id, null) }
        idleUntil { annDetail.loading.value == false }
        assertEquals("Rex", annDetail.dogLiveData.value!!.dog.name)
        assertEquals(Role.OWNER, annDetail.dogLiveData.value!!.role)

        runBlocking { annDetail.onShareClicked() }
        val link = (annDetail.shareUri.value as ShareDog).link
        // The link's path is dogs, then the dog's id, then accept. Its token query parameter is
        // what the second account passes to init.
        assertEquals(listOf("dogs", rex.id, "accept"), link.pathSegments)

        // Opened with the link's token, the screen first accepts the dog, then shows it.
        val bobDetail = detailOf(bob)
        // With a token, init takes the dog's id instead of an ownership id.
        runBlocking { bobDetail.init(rex.id, link.getQueryParameter("token")) }
        idleUntil { bobDetail.loading.value == false }
        assertEquals("Rex", bobDetail.dogLiveData.value!!.dog.name)
        assertEquals(Role.SUB_OWNER, bobDetail.dogLiveData.value!!.role)
        val all = runBlocking { annOwnerships.loadPage(0, mapOf("all" to true, "dog_id" to rex.id)) }.items
        // After the accept, the dog has both an owner and a sub-owner ownership.
        assertEquals(setOf(Role.OWNER, Role.SUB_OWNER), all.map { it.role }.toSet())
    }
}
