/*
 * Launches MainActivity under Robolectric with a saved session and onboarding marked complete. It
 * drives the home tab, the co-owner screen, the deep-link accept screen and the filters screen
 * through their views. signedInAnn prepares the server, the session and the preferences before any
 * activity is built. The extension helpers walk the fragment tree: the main container holds
 * MainFragment, whose child container holds HomeFragment, whose children include the resumed
 * DogsListFragment. Each test waits on view or server state with idleUntil, which pumps the main
 * looper for up to ten seconds.
 */
package app.dogs.viewmodel

import android.os.Looper
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dogs.data.OwnershipRepositoryImpl
import app.dogs.data.DogRepositoryImpl
import app.dogs.detail.ContentRouteFragment
import app.dogs.share.AcceptDogFragment
import app.dogs.share.DogSubOwnersFragment
import app.navigation2.printUncaughtExceptions
import app.ui.binding.AcceptDogBinding
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.presentation.DeeplinkActivity
import app.ui.binding.AbstractListBinding
import app.ui.binding.OwnershipItemBindingImpl
import app.ui.binding.SharedDogCardBinding
import app.ui.binding.TreatmentListBaseBinding
import filters.FiltersFragment
import org.robolectric.fakes.RoboMenuItem
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import org.robolectric.shadows.ShadowDialog
import routes.RouteConfig
import androidx.viewpager2.widget.ViewPager2
import app.api.model.DogCreate
import app.api.model.Gender
import app.main.MainFragment
import app.session.SessionData
import app.session.SessionRepositoryImpl
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.bravoto.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Instant
import java.util.Date

/**
 * The home tab from the app's start, signed in as ann, against the stand-in on the app's own
 * base URL.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private lateinit var backend: BackendServer

    @Before
    fun signedInAnn() {
        printUncaughtExceptions()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // Unlike the view-model tests, the screens here use the app's own repositories rather than
        // a client from retrofitFor, so the server is started on a fixed port.
        backend = BackendServer.start(18080)
        val annId = backend.addUser("ann@example.com", "secret-pass-1", true)
        // The saved session pairs the new user's id with a token issued by this same server, so
        // the app's requests act as that user.
        runBlocking {
            SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(annId), annId, "ann@example.com", true))
        }
        // This must run before buildActivity in each test, so MainActivity starts with this
        // session and these preferences already in place.
        OnboardingPreferences(app.getSharedPreferences("onboarding", 0)).setOnboardingCompleted(true)
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the fragment currently in the activity's main container, or null if there is none.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * The casts fail the test if another fragment is showing at either level.
     */
    private fun MainActivity.homeTab() =
        (screen() as MainFragment).childFragmentManager.findFragmentById(R.id.child_container) as HomeFragment

    /** The "My dogs" list of the home tab, once it is resumed. */
    private fun MainActivity.myDogs(): DogsListFragment {
        // The home fragment can hold several DogsListFragment children. Only a resumed one is
        // taken, so the helper waits until one resumes and returns the first.
        val home = homeTab()
        idleUntil { home.childFragmentManager.fragments.any { it is DogsListFragment && it.isResumed } }
        return home.childFragmentManager.fragments.filterIsInstance<DogsListFragment>().first { it.isResumed }
    }

    @Test
    fun myDogsAreListedOnTheHomeTab() {
        // The app's own repository is used, so the dog belongs to the signed-in user.
        val dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        runBlocking {
            dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date.from(Instant.parse("2021-05-04T00:00:00Z")), "tan"))
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.homeTab().requireView().findViewById<ViewPager2>(R.id.viewPager)
        val list = activity.myDogs().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.childCount > 0 }
        // The pager must start on page 0, and that page's list must hold the one dog.
        assertEquals(0, pager.currentItem)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theShareButtonOfAnOwnedDogOpensItsCoOwnersWhereOneIsRemoved() {
        val dogs = app.provideDogComponent("dogs").dogRepositoryProvider.get()
        val rex = runBlocking { dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", Date(), "tan")) }
        val token = runBlocking { dogs.getDogShareLink(rex.id) }.getQueryParameter("token")!!
        val bob = OwnershipRepositoryImpl(RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD),
            backend.retrofitFor("bob@example.com").create(OwnershipHttpApi::class.java))
        runBlocking { bob.createOwnership(rex.id, token) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.myDogs().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one card is expected: rex, owned by ann and shared with bob.
        idleUntil { list.childCount == 1 }
        (DataBindingUtil.getBinding<SharedDogCardBinding>(list.getChildAt(0))!!.actionView as View).performClick()
        // The card's action view replaces the main screen with DogSubOwnersFragment.
        idleUntil { activity.screen() is DogSubOwnersFragment }

        val coOwners = DataBindingUtil.getBinding<AbstractListBinding>(activity.screen()!!.requireView())!!.recyclerView
        idleUntil { coOwners.childCount == 1 }
        // The row's image starts the delete, which asks for confirmation in an AlertDialog. The
        // positive button confirms it.
        DataBindingUtil.getBinding<OwnershipItemBindingImpl>(coOwners.getChildAt(0))!!.imageView.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This polls bob's ownerships on the server until the removal has landed.
        idleUntil { runBlocking { bob.loadPage(0, null) }.items.isEmpty() }
        assertEquals(0, runBlocking { bob.loadPage(0, null) }.items.size)
    }

    @Test
    fun aSharedDogsLinkOpensTheAcceptScreenWhoseAcceptOpensTheDog() {
        val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
        // Here bob owns and shares the dog, so the signed-in user is the one who accepts.
        val bobDogs = DogRepositoryImpl(config, backend.retrofitFor("bob@example.com").create(DogHttpApi::class.java))
        val fido = runBlocking { bobDogs.createDog(DogCreate("Fido", "avatar_1", Gender.female, "pug", Date(), "black")) }
        val link = runBlocking { bobDogs.getDogShareLink(fido.id) }

        // The deep link goes through DeeplinkActivity, which starts MainActivity. That recorded
        // intent is then used to build a MainActivity.
        Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val toMain = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idleUntil { activity.screen() is AcceptDogFragment }
        val accept = DataBindingUtil.getBinding<AcceptDogBinding>(activity.screen()!!.requireView())!!
        // leftButton triggers the accept, after which the screen must change to
        // ContentRouteFragment.
        accept.leftButton.performClick()

        idleUntil { activity.screen() is ContentRouteFragment }
        assertTrue(activity.screen() is ContentRouteFragment)
        // The signed-in user's ownerships with custody role sub_owner must now be exactly fido.
        val mine = runBlocking { app.provideDogComponent("dogs").ownershipRepositoryProvider.get().loadPage(0, mapOf("custody_roles" to listOf("sub_owner"))) }.items
        assertEquals(listOf(fido.id), mine.map { it.dog.id })
    }

    @Test
    fun theFiltersMenuSavesTheTagsPickedFromTheTagList() {
        // With a single tag on the server, the tag list has exactly one row.
        val agility = backend.addTag("Agility", "#ff0000")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = activity.myDogs()
        // Selecting the filters item directly must replace the main screen with FiltersFragment.
        mine.onOptionsItemSelected(RoboMenuItem(R.id.filters))
        idleUntil { activity.screen() is FiltersFragment }

        val filters = DataBindingUtil.getBinding<TreatmentListBaseBinding>(activity.screen()!!.requireView())!!
        idleUntil { filters.itemList.childCount == 1 }
        // The click goes to the row itself if it has a listener, otherwise to its first child.
        filters.itemList.getChildAt(0).let { row -> (if (row.hasOnClickListeners()) row else (row as ViewGroup).getChildAt(0)) }.performClick()
        // The add button becomes visible only once a tag has been picked.
        idleUntil { filters.addButton.visibility == View.VISIBLE }
        filters.addButton.performClick()
        // Saving returns to MainFragment. The original list's view model must then hold the picked
        // tag's id in shareLauncher.items.
        idleUntil { activity.screen() is MainFragment }
        assertEquals(listOf(agility), (mine.viewModel as DogListViewModel).shareLauncher.items!!.map { it.id })
    }
}
