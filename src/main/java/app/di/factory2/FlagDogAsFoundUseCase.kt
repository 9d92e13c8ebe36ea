package app.di.factory2

class FlagDogAsFoundUseCase(private val repository: DogRepository) {

}
