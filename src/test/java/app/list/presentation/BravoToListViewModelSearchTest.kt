/*
 * Drives BravoToListViewModel's search box against BackendServer. Robolectric's idleFor moves the
 * main looper's clock in exact steps to pin down the 300 ms wait and the three-character
 * threshold. The view model is built and initialized in a property initializer, and shownTitles
 * polls until loading and refreshing settle, so loads that finish off the main thread are waited
 * for. The tracker object counts only logViewContentsList calls, so the test can check that the
 * first load was reported once. Text goes in through onSearchTextChanged, and the searched text is
 * read back from the paging source's filterState.query.
 */
package app.list.presentation

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.data.search.SearchPagingSource
import app.list.data.ListRepositoryImpl
import app.presentation.util.AnalyticsEvent
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.list.data.ListHttpApi
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import routes.RouteConfig
import state.ContentItemState
import java.time.Duration
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class BravoToListViewModelSearchTest {

    private val backend = BackendServer.start(0)
    private val api = retrofit().create(ListHttpApi::class.java)
    private val vaccines = backend.addTag("Vaccines", "#ff0000")
    private val food = backend.addTag("Food", "#00ff00")
    init {
        backend.addContent("news", "Spring vaccines", "Book them early", null, vaccines)
        backend.addContent("news", "Puppy food guide", null, "What to feed and when", food)
        backend.addContent("news", "Walks", "Twice a day", "Vaccines first, then the park")
    }
    /**
     * Declared above viewModel, so the list already exists when the tracker object inside the view
     * model's initializer is built.
     */
    private val listsLoaded = mutableListOf<Unit>()

    private val viewModel = BravoToListViewModel(
        SearchPagingSource(ListRepositoryImpl(RouteConfig("news", null, true, true, ListItemViewLayout.CARD), api)),
        object : AnalyticsTracker {
            override fun logViewEventsList() {}
            override fun logViewContentsList() { listsLoaded.add(Unit) }
            override fun setCurrentScreen(activity: Activity, screen: KClass<out Fragment>) {}
            override fun logSelectContent(itemId: String, itemName: String) {}
            override fun logSignUp(event: AnalyticsEvent) {}
            override fun logLogin(event: AnalyticsEvent) {}
            override fun logViewItem(itemId: String, itemName: String) {}
            override fun logViewNotificationsList() {}
            override fun trackScreenView() {}
            override fun trackSubOwnersScreen() {}
            override fun trackDogShare(dogId: String, dogName: String) {}
            override fun logSelectNotification(itemId: String) {}
        },
        RouteConfig("news", null, true, true, ListItemViewLayout.CARD)
    ).apply { initialize() }

    private fun retrofit(): Retrofit {
        val token = backend.newSessionToken(backend.addUser("ann@example.com", "secret-pass-1", true))
        return Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * A getter, so every use takes the shadow of the current main looper.
     */
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /** Titles shown once the running load is over (the fetch runs on an IO thread). */
    private fun shownTitles(): List<String> {
        // The first access to items starts loading the first page.
        val items = viewModel.items
        // The ten-second cap ends a load that never settles; the titles are then read in whatever
        // state was reached.
        val end = System.currentTimeMillis() + 10_000
        // A null loading value counts as still loading, and a running refresh keeps the loop going
        // too; idle() runs main-thread work queued in the meantime.
        while ((viewModel.loading.value != false || viewModel.refreshing.value == true) && System.currentTimeMillis() < end) {
            mainLooper.idle()
            Thread.sleep(10)
        }
        // Every item is cast to ContentItemState, so a row of any other kind fails the test.
        return items.map { (it as ContentItemState).title }
    }

    private fun type(text: String?) {
        viewModel.onSearchTextChanged(text)
        // Runs only the work already queued and does not move the clock, so each test decides how
        // much of the 300 ms passes.
        mainLooper.idle()
    }

    @After
    fun tearDown() {
        viewModel.onCleared()
        backend.stop()
    }

    @Test
    fun searchStartsAboveTwoCharactersAfterTheTypingStopsFor300ms() {
        assertEquals(listOf("Spring vaccines", "Puppy food guide", "Walks"), shownTitles())
        assertEquals(1, listsLoaded.size)

        // Two characters with no active search: nothing happens.
        type("va")
        mainLooper.idleFor(Duration.ofMillis(300))
        assertNull(viewModel.getContents.filterState.query)
        assertEquals(false, viewModel.refreshing.value)

        // Each change restarts the wait; only the last text is searched, 300 ms after it.
        type("vac")
        mainLooper.idleFor(Duration.ofMillis(200))
        type("vacc")
        // Traced: "vac" at 0 ms would have fired at 300, but "vacc" at 200 restarts the wait, so
        // at 499 nothing is searched yet and at 500 "vacc" is.
        mainLooper.idleFor(Duration.ofMillis(299))
        assertNull(viewModel.getContents.filterState.query)
        mainLooper.idleFor(Duration.ofMillis(1))
        assertEquals("vacc", viewModel.getContents.filterState.query)
        assertEquals(listOf("Spring vaccines", "Walks"), shownTitles())

        // Back to two characters: the search is cleared and the whole list comes back.
        type("wa")
        mainLooper.idleFor(Duration.ofMillis(300))
        assertNull(viewModel.getContents.filterState.query)
        assertEquals(listOf("Spring vaccines", "Puppy food guide", "Walks"), shownTitles())
    }

    @Test
    fun chosenTagsNarrowTheSearch() {
        shownTitles()
        val tags = kotlinx.coroutines.runBlocking { app.list.data.TagsRepositoryImpl(api).loadPage(0, null) }.items
        // The tag filter is set on the paging source directly, not through the view model, and it
        // holds for the searches below.
        viewModel.getContents.filterState.chipStyles = tags.filter { it.id == vaccines }

        type("walks")
        mainLooper.idleFor(Duration.ofMillis(300))
        // "Walks" mentions vaccines but carries no tag, so the tag filter drops it.
        assertEquals(emptyList<String>(), shownTitles())

        // A null text ends the search, so only the tag filter is left.
        type(null)
        mainLooper.idleFor(Duration.ofMillis(300))
        assertEquals(listOf("Spring vaccines"), shownTitles())
    }
}
