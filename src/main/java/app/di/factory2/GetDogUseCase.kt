/*
 * Fetches one dog by its id from DogRepository and returns it.
 */
package app.di.factory2

import app.api.model.Dog

class GetDogUseCase(private val repository: DogRepository) {

    suspend operator fun invoke(dogId: String): Dog {
        return repository.getDog(dogId)
    }
}
