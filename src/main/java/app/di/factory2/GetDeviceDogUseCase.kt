package app.di.factory2

class GetDeviceDogUseCase(private val repository: DogRepository) {

}
