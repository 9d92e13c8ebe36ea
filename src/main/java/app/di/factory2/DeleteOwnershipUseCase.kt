package app.di.factory2

class DeleteOwnershipUseCase(private val repository: OwnershipRepository) {

}
