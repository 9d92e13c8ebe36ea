package app.di.factory2

class DeleteTreatmentUseCase(private val repository: DogRepository) {
}
