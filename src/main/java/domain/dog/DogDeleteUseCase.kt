/*
 * Only carries a DogRepository, exposed as a public property, with no members of its own.
 */
package domain.dog

class DogDeleteUseCase(val repository: DogRepository)
