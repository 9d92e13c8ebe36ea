package app.di.factory2

class CreateDogUseCase(private val repository: DogRepository) {
}
