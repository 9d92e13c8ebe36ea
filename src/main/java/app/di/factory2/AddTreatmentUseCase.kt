package app.di.factory2

class AddTreatmentUseCase(private val repository: DogRepository) {
}
