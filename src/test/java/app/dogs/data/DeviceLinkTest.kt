/*
 * Checks how DogRepositoryImpl links tag codes to dogs, against a BackendServer that each test
 * instance starts and each test stops. Two repositories share that server, one for each account,
 * so link rules can be checked across accounts. httpStatusOf turns an expected HttpException into
 * its status code for the assertions.
 */
package app.dogs.data

import app.api.model.DogCreate
import android.net.Uri
import app.api.model.Gender
import app.di.factory2.LinkDeviceToDogUseCase
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import routes.RouteConfig
import java.util.Date
import java.util.Locale

// Robolectric for the Android types of the dog model.
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {

    private val backend = BackendServer.start(0)
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
    /**
     * The ann and bob fields get separate Retrofit clients from retrofitFor, so each repository
     * calls the server as its own account.
     */
    private val ann = DogRepositoryImpl(config, backend.retrofitFor("ann@example.com").create(DogHttpApi::class.java))
    private val bob = DogRepositoryImpl(config, backend.retrofitFor("bob@example.com").create(DogHttpApi::class.java))

    private fun newDog(repository: DogRepositoryImpl, name: String) = runBlocking {
        repository.createDog(DogCreate(name, "avatar_1", Gender.male, "beagle", Date(), "tan")).id
    }

    /**
     * fail throws an AssertionError, which the HttpException catch does not take, so a call that
     * succeeds fails the test. The 0 only gives the try branch an Int type.
     */
    private fun httpStatusOf(block: suspend () -> Unit): Int = runBlocking {
        try {
            block()
            fail("expected an HTTP error")
            0
        } catch (e: HttpException) {
            e.code()
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anUnknownCodeIsNotFound() {
        val rex = newDog(ann, "Rex")

        assertEquals(404, httpStatusOf { ann.linkDeviceToDog(rex, "no-such-tag", "Collar") })
        assertEquals(404, httpStatusOf { ann.getDeviceDog("no-such-tag") })
    }

    @Test
    fun aCodeLinkedToADogIsRefused() = runBlocking {
        backend.addDevice("tag-1", "collar")
        val rex = newDog(ann, "Rex")
        val fido = newDog(bob, "Fido")
        ann.linkDeviceToDog(rex, "tag-1", "Red collar")

        // The refused link must leave the first link alone: the code still resolves to Rex,
        // reported as not the caller's dog, and Rex keeps its one device under its first name.
        assertEquals(403, httpStatusOf { bob.linkDeviceToDog(fido, "tag-1", "Collar") })
        val linked = bob.getDeviceDog("tag-1")
        assertEquals(rex, linked.id)
        assertEquals(false, linked.mine)
        assertEquals(listOf("Red collar"), ann.getDog(rex).devices.map { it.name })
    }

    @Test
    fun aShareCodeLinksUnderATurkishLocale() = runBlocking {
        backend.addDevice("tag-i1", "collar")
        val rex = newDog(ann, "Rex")
        val before = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            LinkDeviceToDogUseCase(ann)(rex, Uri.parse("https://app.example/x?code=TAG-I1"), "Collar")
        } finally {
            Locale.setDefault(before)
        }

        assertEquals(listOf("Collar"), ann.getDog(rex).devices.map { it.name })
    }
}
