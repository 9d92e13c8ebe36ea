/*
 * Runs DogRepositoryImpl and OwnershipRepositoryImpl over real HTTP against a BackendServer that
 * each test instance starts, and checks that server replies map into the app's models. Each test
 * creates its dog through the repository and then reads it back, updates it, pages its ownerships,
 * shares it or uploads a photo, so every test also depends on createDog. The sharing test builds a
 * second account's ownership repository to accept the share link's token.
 */
package app.dogs.data

import app.api.model.DogCreate
import app.api.model.DogUpdate
import app.api.model.Gender
import app.api.model.Role
import backend.BackendServer
import backend.retrofitFor
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.dogs.data.DogHttpApi
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routes.RouteConfig
import java.time.Instant
import java.util.Date

// Robolectric for android.net.Uri (the share link).
@RunWith(RobolectricTestRunner::class)
class DogRepositoryImplTest {

    private val backend = BackendServer.start(0)
    private val config = RouteConfig("dogs", null, false, false, ListItemViewLayout.CARD)
    private val ann = backend.retrofitFor("ann@example.com")
    private val dogs = DogRepositoryImpl(config, ann.create(DogHttpApi::class.java))
    private val ownerships = OwnershipRepositoryImpl(config, ann.create(OwnershipHttpApi::class.java))
    /**
     * A fixed UTC instant, so the Date read back can be compared for exact equality.
     */
    private val birthday = Date.from(Instant.parse("2021-05-04T00:00:00Z"))

    @After
    fun tearDown() = backend.stop()

    @Test
    fun createdDogReadsBackWithItsFields() = runBlocking {
        val id = dogs.createDog(DogCreate("Rex", "avatar_2", Gender.female, "beagle", birthday, "tan")).id

        val dog = dogs.getDog(id)

        assertEquals("Rex", dog.name)
        assertEquals(Gender.female, dog.gender)
        assertEquals("beagle", dog.breed)
        assertEquals(birthday, dog.birthday)
        assertEquals("tan", dog.mantle)
        assertEquals("avatar_2", dog.profilePicture)
        assertEquals(true, dog.mine)
        // The health card carries the dog's id. HealthCardEventsTest depends on this when it
        // passes a card id to getDog.
        assertEquals(id, dog.healthCard.id)
    }

    @Test
    fun updateSendsOnlyTheSetFieldsAndWeightComesBackAsANumber() = runBlocking {
        val id = dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", birthday, "tan")).id

        // Only three fields are set, and the name still reading back as Rex shows that unset
        // fields are left as they were. The weight goes in as the string "12.5" and must come back
        // as the Double 12.5, compared with a zero delta.
        val dog = dogs.updateDog(id, DogUpdate(chip_code = "380260000000001", weight = "12.5", diet = listOf("dry")))

        assertEquals("Rex", dog.name)
        assertEquals("380260000000001", dog.chipCode)
        assertEquals(12.5, dog.weight!!, 0.0)
        assertEquals(listOf("dry"), dog.diet)
    }

    @Test
    fun ownershipPagesMapTheEnvelope() = runBlocking {
        val id = dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", birthday, "tan")).id

        // The creator's own ownership is the only owner entry, so page index 0 is also the only
        // page.
        val page = ownerships.loadPage(0, mapOf("custody_roles" to listOf(Role.OWNER.value)))

        assertEquals(0, page.pagination.page)
        assertEquals(1, page.pagination.pageCount)
        assertEquals(Role.OWNER, page.items.single().role)
        assertEquals(id, page.items.single().dog.id)
        assertEquals("ann@example.com", page.items.single().user.email)
    }

    @Test
    fun aSharedDogIsAcceptedAsSubOwner() = runBlocking {
        val id = dogs.createDog(DogCreate("Rex", "avatar_2", Gender.male, "beagle", birthday, "tan")).id
        val link = dogs.getDogShareLink(id)
        val bob = OwnershipRepositoryImpl(config, backend.retrofitFor("bob@example.com").create(OwnershipHttpApi::class.java))

        // The token comes from the share link's query and the dog id from the create call. The new
        // ownership is a sub-owner one, and the dog is not the accepting account's own.
        val accepted = bob.createOwnership(id, link.getQueryParameter("token")!!)

        assertEquals(Role.SUB_OWNER, accepted.role)
        assertEquals(false, accepted.dog.mine)
        // Read by the creator with all=true and the dog's id, the sub-owner filter lists only the
        // accepting account.
        val subOwners = ownerships.loadPage(0, mapOf("all" to true, "dog_id" to id, "custody_roles" to listOf(Role.SUB_OWNER.value)))
        assertEquals(listOf("bob@example.com"), subOwners.items.map { it.user.email })
    }

    @Test
    fun anUploadedPhotoComesBackAsItsPublicUrl() = runBlocking {
        val url = dogs.uploadDogPhoto("rex.jpg", byteArrayOf(1, 2, 3))

        // The returned Uri keeps the uploaded file name as its last segment and points at the
        // server's base URL, compared without its trailing slash.
        assertEquals("rex.jpg", url.lastPathSegment)
        assertEquals(backend.baseUrl().trimEnd('/'), "${url.scheme}://${url.authority}")
    }
}
