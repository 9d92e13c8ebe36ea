package app.di.factory2

class GetOwnershipUseCase(private val repository: OwnershipRepository) {
}
