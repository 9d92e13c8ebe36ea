/*
 * Holds an OwnershipRepository and declares no operations of its own.
 */
package app.di.factory2

class CreateOwnershipUseCase(val repository: OwnershipRepository) {
}
