package app.di.factory2

/**
 * Injected where a lost dog is reported (callers name it reportDogAsMissing).
 */
class GetDogTreatmentsUseCase(val repository: DogRepository) {

    suspend operator fun invoke(
        dogId: String,
        dogName: String?,
        dogInfo: Map<String, String>,
        location: String,
        latitude: Double,
        longitude: Double,
        pictures: List<String>,
        publicLabel: Boolean
    ) = repository.reportLostDog(dogId, dogName, dogInfo, location, latitude, longitude, pictures, publicLabel)
}
