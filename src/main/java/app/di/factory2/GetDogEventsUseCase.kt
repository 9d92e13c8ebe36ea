package app.di.factory2

class GetDogEventsUseCase(private val repository: DogRepository) {
}
