/*
 * Tests DogListViewModel as a home tab, where each tab lists one user's ownerships filtered to a
 * set of roles. The tab helper builds the route config and the paging source from the roles,
 * creates the view model on the shared navigation subject, and waits for the first load. One test
 * gives ann two dogs and shares one with bob. It checks what each role tab shows for each user,
 * and that a row's share click opens the content detail under the ownerships route. The other test
 * stops the server and checks that a refresh ends cleanly.
 */
package app.dogs.viewmodel

import android.os.Looper
import app.api.model.DogCreate
import app.api.model.Gender
import app.api.model.Role
import app.di.factory2.OwnershipsListFilters
import app.di.factory2.OwnershipsListPagingSource
import app.dogs.data.DogRepositoryImpl
import app.dogs.data.OwnershipRepositoryImpl
import app.dogs.detail.ContentRouteFragment
import app.navigation2.FragmentNavigation
import app.navigation2.NavigationCommand
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import com.beltarex.bravoto.presentation.BravoToApp
import dorlanix.DogListItemUi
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
import ui.base2.UiMessage
import java.time.Instant
import java.util.Date

// Robolectric for the main looper behind viewModelScope.
@RunWith(RobolectricTestRunner::class)
class DogListViewModelTest {

    private val backend = BackendServer.start(0)
    private val ann = backend.retrofitFor("ann@example.com")
    private val bob = backend.retrofitFor("bob@example.com")
    /**
     * Every tab shares one subject. Only the row click in the first test is expected to emit,
     * which is why single() holds there.
     */
    private val navigation = PublishSubject.create<NavigationCommand>()
    private val navigated = navigation.test()

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The home tab of the given roles, as HomeFragment's DogsListFragment sets it up. */
    private fun tab(retrofit: Retrofit, vararg roles: Role): DogListViewModel {
        // The role names become the route's role array; for example, SUB_OWNER and DOG_SITTER give
        // two entries. The same roles also go into the paging filters.
        val config = RouteConfig("ownerships", roles.map { it.name }.toTypedArray(), false, false, ListItemViewLayout.CARD)
        val source = OwnershipsListPagingSource(OwnershipRepositoryImpl(config, retrofit.create(OwnershipHttpApi::class.java)))
        source.filters = OwnershipsListFilters(roles.toList())
        val analytics = (RuntimeEnvironment.getApplication() as BravoToApp).appComponent.analyticsProvider.get()
        return DogListViewModel(source, analytics, config).apply {
            navigationChannel = navigation
            uiMessageChannel = PublishSubject.create<UiMessage>()
            initialize()
            // This bare read is kept for its side effect, so the first page is loaded by the time
            // the tab is returned.
            items
            idleUntil { initialLoading.value == false }
        }
    }

    /**
     * Each item is cast to DogListItemUi, so an item of any other type fails the test.
     */
    private fun DogListViewModel.names() = items.map { (it as DogListItemUi).name }

    @Test
    fun eachTabListsTheDogsOfItsRolesAndARowOpensTheDogDetail() {
        val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
        val annDogs = DogRepositoryImpl(config, ann.create(DogHttpApi::class.java))
        val birthday = Date.from(Instant.parse("2021-05-04T00:00:00Z"))
        val rex = runBlocking { annDogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", birthday, "tan")) }
        runBlocking { annDogs.createDog(DogCreate("Fido", "avatar_1", Gender.female, "pug", birthday, "black")) }
        val token = runBlocking { annDogs.getDogShareLink(rex.id) }.getQueryParameter("token")!!
        // Bob redeems rex's token and becomes a sub-owner of rex only; Fido stays ann's alone.
        runBlocking { OwnershipRepositoryImpl(config, bob.create(OwnershipHttpApi::class.java)).createOwnership(rex.id, token) }

        val annMine = tab(ann, Role.OWNER)
        assertEquals(setOf("Rex", "Fido"), annMine.names().toSet())
        // Ann holds no dog in a shared role and bob owns no dog, so both of these lists must be
        // empty.
        assertEquals(emptyList<String>(), tab(ann, Role.SUB_OWNER, Role.DOG_SITTER).names())
        assertEquals(emptyList<String>(), tab(bob, Role.OWNER).names())
        val bobShared = tab(bob, Role.SUB_OWNER, Role.DOG_SITTER)
        assertEquals(listOf("Rex"), bobShared.names())

        val row = bobShared.items.single() as DogListItemUi
        // A row's share click must open the detail with the dog's id as content_id and the tab's
        // route name as "route".
        bobShared.onItemShareClick(row.dog)
        val command = navigated.values().single() as FragmentNavigation
        assertEquals(ContentRouteFragment::class.java, command.fragmentClass)
        assertEquals(row.dog.id, command.arguments!!.getString("content_id"))
        assertEquals("ownerships", command.arguments!!.getString("route"))
    }

    @Test
    fun aRefreshThatCannotReachTheServerEndsWithoutRows() {
        val tab = tab(ann, Role.OWNER)
        // Ann has no dogs in this test, so the list was already empty. The check is that a refresh
        // against the stopped server leaves both refreshing and loading false, with no rows.
        backend.stop()

        tab.refresh()
        idleUntil { tab.refreshing.value == false }

        assertEquals(false, tab.loading.value)
        assertEquals(emptyList<String>(), tab.names())
    }
}
