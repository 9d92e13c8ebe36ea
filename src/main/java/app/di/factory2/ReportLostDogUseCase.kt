/*
 * Holds a DogRepository and declares no operations of its own.
 */
package app.di.factory2

class ReportLostDogUseCase(val repository: DogRepository) {
}
