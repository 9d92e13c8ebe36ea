/*
 * Checks that a server dog parsed by Gson from JSON wrapped under a top-level "data" key maps
 * through toModel onto the app's dog. Gender and device type strings become enum values, and
 * health card events are split by their type into vaccines and antiparasites.
 */
package app.http.model

import app.api.model.DeviceType
import app.api.model.Gender
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HttpDogTest {

    private val json = """
        {"data": {
          "id": "d1", "name": "Rex", "gender": "female", "breed": "beagle",
          "diet": ["dry"], "discipline": [], "temperament": ["calm"],
          "intollerance": "chicken", "weight_kg": 12.5, "profile_picture": "avatar_3",
          "chip_code": "380260000000001", "mine": true,
          "devices": [{"id": "v1", "code": "ab12", "type": "harness"}],
          "health_card": {"id": "h1", "events": [
            {"name": "Rabies", "type": "vaccine", "start": "2024-03-01T09:30:00.000Z"},
            {"name": "Drops", "type": "antiparasite", "start": "2024-04-01T09:30:00.000Z"}
          ]}
        }}
    """.trimIndent()

    @Test
    fun mapsTheServerDogOntoTheAppDog() {
        val dog = Gson().fromJson(json, StructuredHttpDog::class.java).toModel()

        assertEquals(Gender.female, dog.gender)
        assertEquals("chicken", dog.intollerance)
        // Weight is nullable on the model, so !! also asserts it was filled, and the zero delta
        // demands exactly the 12.5 that was sent.
        assertEquals(12.5, dog.weight!!, 0.0)
        assertEquals("380260000000001", dog.chipCode)
        assertEquals(true, dog.mine)
        // Keys the server left out take their defaults.
        assertEquals("", dog.ownerName)
        assertEquals(false, dog.neutered)
        assertNull(dog.ownersCount)
        // single() fails unless exactly one device was mapped, and the lowercase "harness" string
        // must reach DeviceType.HARNESS.
        assertEquals(DeviceType.HARNESS, dog.devices.single().type)
        assertEquals(listOf("Rabies"), dog.healthCard.vaccines.map { it.name })
        assertEquals(listOf("Drops"), dog.healthCard.antiparasites.map { it.name })
    }
}
