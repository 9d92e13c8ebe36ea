package app.di.factory2

class DeleteDogUseCase(private val repository: DogRepository) {
}
