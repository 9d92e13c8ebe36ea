package app.di.factory2

class GetDogTreatmentsUseCase(private val repository: DogRepository) {

}
