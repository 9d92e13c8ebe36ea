/*
 * Opens BravoToListFragment through the app's navigation inside HostActivity and checks its rows
 * in both item layouts, the debounced search, tags chosen in FiltersFragment, and the way from a
 * row to the content detail, its image carousel and the image viewer activity. A session is saved
 * before the activity is built, so every screen starts signed in. Each step waits with idleUntil,
 * which idles the main looper until a condition holds and fails after ten seconds. RecyclerViews
 * are measured and laid out at 1080 by 1920 before their children are read or clicked.
 */
package app.list.presentation

import app.navigation2.idleUntil
import app.navigation2.all
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ImageFragment
import app.carousel.ImagesCarouselFragment
import app.carousel.UrlImage
import app.contentdetail.ContentDetailFragment
import app.navigation2.HostActivity
import app.navigation2.printUncaughtExceptions
import app.session.SessionData
import app.session.SessionRepositoryImpl
import app.util.navigateToFragmentWithDefaults
import backend.BackendServer
import com.beltarex.bravoto.R
import com.beltarex.bravoto.list.ListLayout
import com.beltarex.bravoto.presentation.BravoToApp
import com.beltarex.ducklib.base.ui.carousel.CarouselImageViewerActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import filters.presentation.FiltersViewModel
import filters.presentation.FilterItem
import filters.presentation.FiltersFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import state.ContentItemState
import java.time.Duration

/** The content list of a route, on the app's own graph and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ContentListScreenTest {

    /**
     * A getter, so it returns the application Robolectric created for the current test; the cast
     * fails unless that application is a BravoToApp.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BravoToApp
    private val backend = BackendServer.start(18080)
    private lateinit var activity: HostActivity

    @Before
    fun signedIn() {
        // Called before the activity is built, so threads started during its setup are already
        // covered.
        printUncaughtExceptions()
        val userId = backend.addUser("ann@example.com", "secret-pass-1", true)
        runBlocking { SessionRepositoryImpl(app).saveSession(SessionData(backend.newSessionToken(userId), userId, "ann@example.com", true)) }
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The fragment in HostActivity's container, or null while nothing has been navigated to.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)

    /**
     * Sends the fragment command with the route's arguments and waits until the list is in the
     * container with its view; callers still wait for the items, which load afterwards.
     */
    private fun openList(layout: ListLayout = ListLayout.TWO_LINES): BravoToListFragment {
        navigateToFragmentWithDefaults(activity.getNavigationChannel(), BravoToListFragment::class, bundleOf(
            "route" to "news",
            "search_enabled" to true,
            "filters_enabled" to true,
            "list_page_title" to "News",
            "list_item_layout" to layout
        ))
        idleUntil { shown() is BravoToListFragment && shown()!!.view != null }
        return shown() as BravoToListFragment
    }

    /**
     * The cast fails unless the fragment's viewModel is a BravoToListViewModel, which exposes
     * items, searchText and the paging source.
     */
    private fun BravoToListFragment.model() = viewModel as BravoToListViewModel

    private fun BravoToListFragment.titles() = model().items.filterIsInstance<ContentItemState>().map { it.title }

    /** The texts the list's rows show on screen. */
    private fun BravoToListFragment.shownTexts(): List<String> {
        val list = requireView().all(RecyclerView::class.java).first()
        // An exact measure and layout make the RecyclerView create and bind its visible rows, so
        // their TextViews exist to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.all(TextView::class.java).map { it.text.toString() }
    }

    @Test
    fun theRouteIsListedInRowsOfItsLayout() {
        backend.addContent("news", "Spring vaccines", "Book them early", null)
        backend.addContent("news", "Summer walks", "Mind the heat", null, backend.addTag("outdoors", "#2e7d32"))

        val twoLines = openList(ListLayout.TWO_LINES)
        idleUntil { twoLines.titles().size == 2 }
        assertTrue(twoLines.shownTexts().containsAll(listOf("Spring vaccines", "Book them early", "Summer walks")))
        // The TWO_LINES layout argument decides the row resource, checked here on the first item.
        assertEquals(R.layout.list_item_content_layout_two_lines, twoLines.model().items.first().getLayoutRes())

        // Back pops the two-line list, which navigation put on the back stack, before the card
        // list is opened.
        activity.onBackPressed()
        val cards = openList(ListLayout.CARD)
        idleUntil { cards.titles().size == 2 }
        assertEquals(R.layout.list_item_content_layout_card, cards.model().items.first().getLayoutRes())
        assertTrue(cards.shownTexts().containsAll(listOf("Summer walks", "outdoors")))
    }

    @Test
    fun searchWaits300msAfterTypingAndStartsAtThreeCharacters() {
        backend.addContent("news", "Spring vaccines", null, null)
        backend.addContent("news", "Summer walks", null, null)
        val list = openList()
        idleUntil { list.titles().size == 2 }
        val looper = shadowOf(Looper.getMainLooper())

        // Two characters never query.
        list.model().searchText.value = "wa"
        // 400 ms is past the 300 ms wait, so a query would be set by now if two characters
        // counted.
        looper.idleFor(Duration.ofMillis(400))
        assertNull(list.model().getContents.filterState.query)

        // Typing on within 300 ms restarts the wait: only the last text is searched.
        list.model().searchText.value = "wal"
        looper.idleFor(Duration.ofMillis(200))
        list.model().searchText.value = "walk"
        looper.idleFor(Duration.ofMillis(299))
        assertNull(list.model().getContents.filterState.query)
        // The last change came 200 ms in; 299 ms after it is just short of the wait, and one more
        // millisecond crosses it.
        looper.idleFor(Duration.ofMillis(1))
        assertEquals("walk", list.model().getContents.filterState.query)
        idleUntil { list.titles() == listOf("Summer walks") }

        // Back under three characters clears the search.
        list.model().searchText.value = "wa"
        looper.idleFor(Duration.ofMillis(300))
        idleUntil { list.titles().size == 2 }
        assertNull(list.model().getContents.filterState.query)
    }

    @Test
    fun tagsChosenInTheFiltersNarrowTheList() {
        val vet = backend.addTag("vet", "#ff0000")
        backend.addTag("play", "#00ff00")
        backend.addContent("news", "Spring vaccines", null, null, vet)
        backend.addContent("news", "Summer walks", null, null)
        val list = openList()
        idleUntil { list.titles().size == 2 }

        // A RoboMenuItem with the filters id goes to the same handler a tap on that menu entry
        // reaches, which opens FiltersFragment.
        list.onOptionsItemSelected(RoboMenuItem(R.id.filters))
        idleUntil { shown() is FiltersFragment && shown()!!.view != null }
        val filters = shown() as FiltersFragment
        // Re-read on each call, since the tag rows come in only after loading.
        val rows = { (filters.viewModel as FiltersViewModel).items.filterIsInstance<FilterItem>() }
        idleUntil { rows().size == 2 }
        filters.requireView().all(RecyclerView::class.java).first().let { tags ->
            tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            tags.layout(0, 0, 1080, 1920)
            // Clicks the child at the vet row's position, which relies on the child views being in
            // the same order as the rows.
            tags.getChildAt(rows().indexOfFirst { it.tag.name == "vet" }).performClick()
        }
        assertEquals(true, (filters.viewModel as FiltersViewModel).hasChanges.value)
        (filters.requireView().all(FloatingActionButton::class.java).single()).performClick()

        idleUntil { shown() is BravoToListFragment && (shown() as BravoToListFragment).titles() == listOf("Spring vaccines") }
        // The chosen tag ends up in the list's paging source as its chip styles.
        assertEquals(listOf("vet"), list.model().getContents.filterState.chipStyles!!.map { it.name })
    }

    @Test
    fun aRowOpensItsDetailWhoseImagesAreInTheCarouselAndTheViewer() {
        val id = backend.addContent("news", "Spring vaccines", "Book them early", "At the vet")
        // Adds one image with a caption to the item's images array on the server side.
        backend.content("news", id).getAsJsonArray("images").add(JsonObject().apply {
            addProperty("url", "https://example.com/vet.jpg")
            addProperty("caption", "Our vet")
        })
        val list = openList()
        idleUntil { list.titles().size == 1 }

        list.requireView().all(RecyclerView::class.java).first().let { rows ->
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            // Clicking the first row opens ContentDetailFragment in the container.
            rows.getChildAt(0).performClick()
        }
        idleUntil { shown() is ContentDetailFragment && shown()!!.view != null }
        val detail = shown() as ContentDetailFragment
        // The carousel is a child fragment under R.id.carousel and may appear only after more
        // idling, so it gets its own wait.
        idleUntil { detail.childFragmentManager.findFragmentById(R.id.carousel) != null }
        assertTrue(detail.requireView().all(TextView::class.java).map { it.text.toString() }.containsAll(listOf("Spring vaccines", "At the vet")))

        val carousel = detail.childFragmentManager.findFragmentById(R.id.carousel) as ImagesCarouselFragment
        idleUntil { carousel.childFragmentManager.fragments.any { it is ImageFragment && it.view != null } }
        val page = carousel.childFragmentManager.fragments.first { it is ImageFragment } as ImageFragment
        assertEquals("Our vet", page.currentCaption.value)
        page.requireView().findViewById<View>(R.id.image).performClick()
        // Tapping the image starts an activity; nextStartedActivity returns the intent Robolectric
        // recorded for it.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(CarouselImageViewerActivity::class.java.name, viewer.component!!.className)
        // The viewer gets the image list as a serializable "images" extra, equal to the URL and
        // caption added above.
        assertEquals(listOf(UrlImage("https://example.com/vet.jpg", "Our vet")), viewer.getSerializableExtra("images"))
    }
}
