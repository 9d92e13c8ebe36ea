package app.dogs.share

import app.dogs.viewmodel.DogRefreshRequests
import ui.owner.SubOwnerItem
import app.util.getViewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteOwnershipAction(
  private val viewModel: DogSubOwnersViewModel,
  private val item: SubOwnerItem
) : Function0<Unit> {
  override fun invoke() {
    // Each step waits for the previous one; if the delete throws, neither the refresh signal nor
    // the reload happens.
    viewModel.getViewModelScope().launch(Dispatchers.Main) {
      viewModel.deleteOwnershipUseCase.repository.deleteOwnership(
        item.ownership.id
      )
      DogRefreshRequests.refreshRequests.emit(true)
      viewModel.refresh()
    }
  }
}
