/*
 * Holds a DogRepository as its one public property and defines no behaviour.
 */
package domain.dog

class PhotoUploadUseCase(val repository: DogRepository)
