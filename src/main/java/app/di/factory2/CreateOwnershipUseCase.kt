package app.di.factory2

class CreateOwnershipUseCase(private val repository: OwnershipRepository) {
}
