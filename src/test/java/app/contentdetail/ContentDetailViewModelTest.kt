/*
 * Tests ContentDetailViewModel against an in-process BackendServer, reached through a real
 * Retrofit client that sends a bearer token for a user created when the client is built. The view
 * model is built once per test instance, with a ListRepositoryImpl on the "news" route and an
 * AnalyticsTracker whose only active method is logViewItem, which appends the item name to
 * viewedItems. Each test seeds content on the server and sets contentId. awaitValue then pumps the
 * main looper until the watched live data gets a value, and the test checks the loaded item, its
 * links, the loading and not-found flags and the analytics record.
 */
package app.contentdetail

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.data.search.RepositoryHolder
import app.list.data.ListRepositoryImpl
import app.presentation.util.AnalyticsEvent
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.list.data.ListHttpApi
import com.google.gson.JsonObject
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
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ContentDetailViewModelTest {

    /**
     * Port 0 lets the server take a free port. api() reads it back through baseUrl(), so this
     * field must stay above viewModel, which calls api() while it is initialised.
     */
    private val backend = BackendServer.start(0)
    /**
     * Filled only by logViewItem, so an empty list shows that no item view was logged.
     */
    private val viewedItems = mutableListOf<String>()

    /**
     * initialize() runs inside apply, so the view model is ready before any test sets contentId.
     */
    private val viewModel = ContentDetailViewModel(
        RepositoryHolder(ListRepositoryImpl(RouteConfig("news", null, true, true, ListItemViewLayout.CARD), api())),
        object : AnalyticsTracker {
            override fun logViewEventsList() {}
            override fun logViewContentsList() {}
            override fun setCurrentScreen(activity: Activity, screen: KClass<out Fragment>) {}
            override fun logSelectContent(itemId: String, itemName: String) {}
            override fun logSignUp(event: AnalyticsEvent) {}
            override fun logLogin(event: AnalyticsEvent) {}
            // This is the one tracker call the tests observe. Every other override does nothing.
            override fun logViewItem(itemId: String, itemName: String) { viewedItems.add(itemName) }
            override fun logViewNotificationsList() {}
            override fun trackScreenView() {}
            override fun trackSubOwnersScreen() {}
            override fun trackDogShare(dogId: String, dogName: String) {}
            override fun logSelectNotification(itemId: String) {}
        }
    ).apply { initialize() }

    private fun api(): ListHttpApi {
        // A user and a session token are created once, when the client is built, and the same
        // token goes on every request.
        val token = backend.newSessionToken(backend.addUser("ann@example.com", "secret-pass-1", true))
        return Retrofit.Builder()
            .baseUrl(backend.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ListHttpApi::class.java)
    }

    /** Runs the main looper until the live data is set (the fetch itself runs on an IO thread). */
    private fun <T> awaitValue(data: MutableLiveData<T>): T {
        // The ten-second cap ends the loop if no value ever arrives. The !! below then throws
        // NullPointerException, which fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            // Idling the main looper delivers work posted back from the IO thread, and the short
            // sleep gives that thread time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    @After
    fun tearDown() {
        viewModel.onCleared()
        backend.stop()
    }

    @Test
    fun contentIdIsFetchedFromTheRouteWithItsLinks() {
        val id = backend.addContent("news", "Spring vaccines", "Book them early", null)
        // Adds a link straight into the stored content's "links" array, so the fetch has to carry
        // it through into contentItems.
        backend.content("news", id).getAsJsonArray("links").add(JsonObject().apply {
            addProperty("name", "Clinics")
            addProperty("link", "https://example.com/clinics")
        })
        // The id is set before the live data is read below, which is when the result is awaited.
        viewModel.contentId = id

        val content = awaitValue(viewModel.contentHolderLiveData)

        assertEquals("Spring vaccines", content.title)
        assertEquals(listOf("Clinics"), viewModel.contentItems.map { it.title })
        assertEquals(false, viewModel.isLoading.value)
        assertNull(viewModel.notFound.value)
        // Exactly one view is logged, and it is named by the content's title.
        assertEquals(listOf("Spring vaccines"), viewedItems)
    }

    @Test
    fun unknownIdIsShownAsNotFound() {
        // Some content does exist on the route, so the not-found result comes from the unknown id
        // and not from an empty list.
        backend.addContent("news", "Walks", null, null)
        viewModel.contentId = "no-such-content"

        // The property is read but not awaited. It stays null (checked below), so awaitValue on it
        // would time out; the test waits on notFound instead.
        viewModel.contentHolderLiveData
        assertEquals(true, awaitValue(viewModel.notFound))

        assertEquals(false, viewModel.isLoading.value)
        assertNull(viewModel.contentHolderLiveData.value)
        // Missing content logs no item view.
        assertEquals(emptyList<String>(), viewedItems)
    }
}
