/*
 * Carries only a DogRepository, exposed as a public constructor property, and nothing else.
 */
package domain.dog

class DogUpdateUseCase(val repository: DogRepository)
