package app.dogs.data

import android.net.Uri
import app.api.model.Device
import app.api.model.Dog
import app.api.model.DogCreate
import app.api.model.DogUpdate
import app.api.model.Tag
import app.api.model.Treatment
import app.api.model.TreatmentType
import app.di.factory2.DogRepository
import app.http.model.EventType
import app.http.model.HttpDogCreate
import app.http.model.HttpDogUpdate
import app.http.model.HttpInfoItem
import app.http.model.HttpLinkDevice
import app.http.model.HttpReportRequest
import app.http.model.HttpTreatment
import app.http.model.ReportType
import app.pagination.PageResult
import app.pagination.Pagination
import app.utils.formatDate
import com.beltarex.bravoto.dogs.data.DogHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import routes.RouteConfig
import java.util.Date

/**
 * Dog repository backed by the HTTP API.
 */
class DogRepositoryImpl(
    config: RouteConfig,
    private val httpApi: DogHttpApi
) : DogRepository {

    /**
     * Filters are read by key: "search_text" as a String and "tags" as a List of Tag, which is
     * reduced to its ids. A null map or a missing key passes null for that argument, and a value
     * of another type makes the cast fail.
     */
    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Dog> {
        val searchText = filters?.get("search_text") as String?
        val tags = (filters?.get("tags") as List<Tag>?)?.map { it.id }
        
        val response = httpApi.getDogs(page, searchText, tags)
        
        // this.page refers to the response's pagination page, not the page parameter, which the
        // receiver set by with would otherwise shadow.
        val pagination = with(response.data.pagination) {
            Pagination(this.page, pageSize, pageCount)
        }
        val items = with(response.data.items) {
            map { it.toDog() }
        }
        return PageResult(pagination, items)
    }

    /**
     * HttpDogCreate gets only these six fields. The extra DogUpdate fields such as chip_code and
     * weight cannot be sent on creation.
     */
    override suspend fun createDog(dog: DogCreate): Dog = withContext(Dispatchers.IO) {
        val httpModel = HttpDogCreate(
            name = dog.name,
            gender = dog.gender,
            breed = dog.breed,
            birthday = dog.birthday,
            mantle = dog.mantle,
            profilePicture = dog.profilePicture
        )
        httpApi.createDog(httpModel).toModel()
    }

    override suspend fun updateDog(dogId: String, dog: DogUpdate): Dog = withContext(Dispatchers.IO) {
        val httpModel = HttpDogUpdate(
            name = dog.name,
            gender = dog.gender,
            breed = dog.breed,
            birthday = dog.birthday,
            mantle = dog.mantle,
            profilePicture = dog.profilePicture,
            chip_code = dog.chip_code,
            weight = dog.weight,
            temperament = dog.temperament,
            diet = dog.diet,
            intollerance = dog.intollerance,
            discipline = dog.discipline,
            neutered = dog.neutered
        )
        httpApi.updateDog(dogId, httpModel).toModel()
    }

    override suspend fun uploadDogPhoto(fileName: String, bytes: ByteArray): Uri {
        val requestBody = bytes.toRequestBody("image/*".toMediaTypeOrNull(), 0, bytes.size)
        val part = MultipartBody.Part.createFormData("image", fileName, requestBody)
        // The returned publicURL is parsed into a Uri. data!! throws NullPointerException if the
        // response has no data.
        return Uri.parse(httpApi.updateProfile(part).data!!.publicURL)
    }

    override suspend fun updateDogName(id: String, name: String) {
        // Only name is set here. Every other field keeps DogUpdate's default and is still copied
        // into HttpDogUpdate by updateDog.
        updateDog(id, DogUpdate(name = name))
    }

    override suspend fun getDog(dogId: String): Dog {
        val response = httpApi.getDog(dogId)
        return response.toModel()
    }

    override suspend fun getDeviceDog(deviceId: String): Dog = withContext(Dispatchers.IO) {
        val response = httpApi.getDeviceDog(deviceId)
        response.toModel()
    }

    override suspend fun linkDeviceToDog(dogId: String, deviceId: String, name: String): Unit = withContext(Dispatchers.IO) {
        httpApi.linkDeviceToDog(dogId, deviceId, HttpLinkDevice(name = name))
    }

    override suspend fun deleteDeviceFromDog(dogId: String, deviceId: String): Unit = withContext(Dispatchers.IO) {
        httpApi.removeDeviceFromDog(dogId, deviceId)
    }

    override suspend fun deleteDog(dogId: String): Unit = withContext(Dispatchers.IO) {
        httpApi.deleteDog(dogId)
    }

    override suspend fun deleteTreatment(eventId: String): Unit = withContext(Dispatchers.IO) {
        httpApi.deleteTreatment(eventId)
    }

    override suspend fun addTreatment(dogId: String, treatment: Treatment): Unit = withContext(Dispatchers.IO) {
        // The id is left null for a new entry. EventType.valueOf needs treatment.type.value to
        // match an EventType constant name exactly; otherwise it throws IllegalArgumentException.
        val httpTreatment = HttpTreatment(
            id = null,
            name = treatment.name,
            type = EventType.valueOf(treatment.type.value),
            start = treatment.start,
            renewalDate = treatment.renewalDate,
            additionalNotes = treatment.additionalNotes
        )
        httpApi.addHealthCardTreatment(
            dogId = dogId,
            treatment = httpTreatment
        )
    }

    override suspend fun getDogTreatments(
        dogId: String,
        treatmentTypes: List<TreatmentType>
    ): List<Treatment> = withContext(Dispatchers.IO) {
        // Treatment types are sent to the server as their value strings.
        val treatmentTypeValues = treatmentTypes.map { it.value }
        val response = httpApi.getDogTreatments(dogId, treatmentTypeValues)
        response.data.items.map { it.toEvent() }
    }

    override suspend fun getTreatmentsBetween(dogId: String, fromDate: Date, toDate: Date): List<Treatment> {
        // Both bounds use a date-time pattern with no zone. The !! throws if formatDate returns
        // null.
        val from = formatDate(fromDate, "yyyy-MM-dd'T'HH:mm:ss")!!
        val to = formatDate(toDate, "yyyy-MM-dd'T'HH:mm:ss")!!
        val response = httpApi.getCalendarTreatments(dogId, from, to)
        return response.data.items.map { it.toEvent() }
    }

    override suspend fun reportLostDog(dogId: String, name: String?, traits: Map<String, String>, lastSeenAddress: String, latitude: Double, longitude: Double, photoIds: List<String>, licenseNumber: Boolean) = withContext(Dispatchers.IO) {
        // Each trait entry becomes an HttpInfoItem with the key as its label. The report is
        // stamped with the current time, marked MISSING, and the licenseNumber flag is sent as
        // publicLabel.
        val report = HttpReportRequest(
            dogId = dogId,
            dogName = name,
            type = ReportType.MISSING,
            createdAt = Date(),
            dogInfo = traits.entries.mapNotNull { (key, value) -> HttpInfoItem(label = key, value = value) },
            location = lastSeenAddress,
            latitude = latitude,
            longitude = longitude,
            pictures = photoIds,
            publicLabel = licenseNumber
        )
        httpApi.flagDogAsMissing(report)
        // Returning Unit explicitly fixes the inferred return type of this expression-bodied
        // override, whatever flagDogAsMissing returns.
        Unit
    }

    override suspend fun flagDogAsFound(dogId: String) = withContext(Dispatchers.IO) {
        httpApi.flagDogAsFound(dogId)
        // As above, Unit keeps the result type independent of the API call's return value.
        Unit
    }

    override suspend fun getDogShareLink(dogId: String) = withContext(Dispatchers.IO) {
        // The API response is converted to a Uri with its toUri.
        httpApi.getDogShareLink(dogId).toUri()
    }

    override suspend fun getDogEvents(dogId: String): List<Device> = withContext(Dispatchers.IO) {
        // The full dog is fetched and only its devices list is returned, so each call costs one
        // complete dog request.
        val response = httpApi.getDog(dogId)
        response.toModel().devices
    }
}
