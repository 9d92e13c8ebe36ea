package app.di.factory2

import app.api.model.Dog

/**
 * Injected where the dog linked to a device is looked up (callers name it getDeviceDog).
 */
class UploadDogPhotoUseCase(val repository: DogRepository) {

    suspend operator fun invoke(code: String): Dog = repository.getDeviceDog(code)
}
