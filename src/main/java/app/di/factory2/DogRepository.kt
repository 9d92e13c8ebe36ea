/*
 * Declares the suspend operations that this package's use cases call for dogs, their treatments,
 * linked devices, lost-dog reports, photos and share links. Each call suspends, so callers must
 * run inside a coroutine. The interface also extends PageLoader<Dog>, so an implementation can
 * serve directly as a paging data source for dogs.
 */
package app.di.factory2

import android.net.Uri
import app.api.model.Dog
import app.api.model.DogCreate
import app.api.model.DogUpdate
import app.api.model.Device
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.pagination.PageLoader
import java.util.Date

interface DogRepository : PageLoader<Dog> {

    suspend fun addTreatment(id: String, treatment: Treatment)

    suspend fun updateDogName(id: String, name: String)

    suspend fun deleteDog(id: String)

    suspend fun deleteTreatment(id: String)

    suspend fun linkDeviceToDog(id: String, code: String, name: String)

    suspend fun flagDogAsFound(id: String)

    suspend fun createDog(dog: DogCreate): Dog

    suspend fun getDeviceDog(id: String): Dog

    suspend fun getDog(id: String): Dog

    suspend fun getDogShareLink(id: String): Uri

    suspend fun getDogTreatments(id: String, types: List<TreatmentType>): List<Treatment>

    suspend fun reportLostDog(
        dogId: String,
        dogName: String?,
        lostProperties: Map<String, String>,
        locationDescription: String,
        latitude: Double,
        longitude: Double,
        photoUrls: List<String>,
        pending: Boolean
    )

    suspend fun getDogEvents(dogId: String): List<Device>

    suspend fun uploadDogPhoto(fileName: String, bytes: ByteArray): Uri

    suspend fun deleteDeviceFromDog(dogId: String, deviceId: String)

    suspend fun updateDog(id: String, dog: DogUpdate): Dog

    /**
     * Callers in this package pass bounds built in the default time zone: either one day from
     * 00:00:00 to 23:59:59, or a whole month.
     */
    suspend fun getTreatmentsBetween(id: String, startDate: Date, endDate: Date): List<Treatment>
}
