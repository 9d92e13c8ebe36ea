package app.di.factory2

class UploadDogPhotoUseCase(private val repository: DogRepository) {

}
