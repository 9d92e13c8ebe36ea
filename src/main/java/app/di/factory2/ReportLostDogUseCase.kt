package app.di.factory2

class ReportLostDogUseCase(private val repository: DogRepository) {
}
