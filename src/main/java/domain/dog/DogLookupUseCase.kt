/*
 * Keeps a DogRepository as its single public property and declares no other members.
 */
package domain.dog

class DogLookupUseCase(val repository: DogRepository)
