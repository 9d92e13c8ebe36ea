/*
 * Holds a DogRepository as a public constructor property and declares nothing else.
 */
package domain.dog

class DogCreateUseCase(val repository: DogRepository)
