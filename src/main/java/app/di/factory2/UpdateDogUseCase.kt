package app.di.factory2

class UpdateDogUseCase(private val repository: DogRepository) {
}
