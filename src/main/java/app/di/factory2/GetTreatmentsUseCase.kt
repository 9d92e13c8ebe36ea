package app.di.factory2

class GetTreatmentsUseCase(private val repository: DogRepository) {
}
