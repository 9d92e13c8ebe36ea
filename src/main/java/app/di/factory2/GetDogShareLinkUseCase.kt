package app.di.factory2

class GetDogShareLinkUseCase(private val repository: DogRepository) {

}
