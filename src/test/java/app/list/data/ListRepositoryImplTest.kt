/*
 * Runs ListRepositoryImpl against BackendServer over HTTP through Retrofit, pages it with
 * SearchPagingSource and checks how filters narrow the "news" route. Properties initialize top to
 * bottom: the server starts, retrofit() adds a user and a session token, and then tags and
 * contents are added before any test body runs. The "events" item shows that other routes stay
 * out. Filters are set on the paging source's filterState before a fetch.
 */
package app.list.data

import app.data.search.SearchPagingSource
import backend.BackendServer
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.list.data.ListHttpApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import routes.RouteConfig

class ListRepositoryImplTest {

    private val backend = BackendServer.start(0)
    private val api = retrofit().create(ListHttpApi::class.java)
    private val repository = ListRepositoryImpl(RouteConfig("news", null, true, true, ListItemViewLayout.CARD), api)
    private val contents = SearchPagingSource(repository)

    private val vaccines = backend.addTag("Vaccines", "#ff0000")
    private val food = backend.addTag("Food", "#00ff00")
    private val springId = backend.addContent("news", "Spring vaccines", "Book them early", null, vaccines)
    init {
        backend.addContent("news", "Puppy food guide", null, "What to feed and when", food)
        backend.addContent("news", "Walks", "Twice a day", "Vaccines first, then the park")
        backend.addContent("events", "Vaccines day", null, null, vaccines)
    }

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
     * The !! fails the test if fetchNextPage returns null, which happens once nothing is left to
     * load, as the first test shows.
     */
    private fun titles() = runBlocking { contents.fetchNextPage() }!!.map { it.title }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun noFiltersListsTheWholeRoute() {
        assertEquals(listOf("Spring vaccines", "Puppy food guide", "Walks"), titles())
        // One page only: the next fetch has nothing left to load.
        assertNull(runBlocking { contents.fetchNextPage() })
    }

    @Test
    fun searchTextMatchesTitleSubtitleOrDescription() {
        // An upper-case query still finds "vaccines" in a title and in Walks' description, so case
        // is ignored; Puppy food guide has neither.
        contents.filterState.query = "VACCINE"
        assertEquals(listOf("Spring vaccines", "Walks"), titles())
    }

    @Test
    fun chosenTagsFeedTheQuery() {
        val tags = runBlocking { TagsRepositoryImpl(api).loadPage(0, null) }.items
        assertEquals(listOf("Vaccines", "Food"), tags.map { it.name })

        contents.filterState.chipStyles = tags
        // Either chosen tag is enough: both tagged items stay, while the untagged Walks is
        // dropped.
        assertEquals(listOf("Spring vaccines", "Puppy food guide"), titles())

        contents.reset()
        contents.filterState.chipStyles = tags.filter { it.id == food }
        contents.filterState.query = "vaccine"
        // Tag and text must both match, and the only Food item has no "vaccine" text, so the page
        // is empty.
        assertEquals(emptyList<String>(), titles())
    }

    @Test
    fun contentByIdCarriesItsTagsAndUnknownIdIs404() {
        val content = runBlocking { repository.getContent(springId) }
        assertEquals("Book them early", content.subtitle)
        assertEquals(listOf("Vaccines"), content.tags.map { it.name })
        assertEquals(emptyList<Any>(), content.images)

        // The cast to HttpException fails the test if the call returns normally or throws anything
        // else.
        val error = runCatching { runBlocking { repository.getContent("nope") } }.exceptionOrNull() as HttpException
        assertEquals(404, error.code())
        assertEquals(true, error.response()!!.errorBody()!!.string().contains("\"not_found\""))
    }
}
