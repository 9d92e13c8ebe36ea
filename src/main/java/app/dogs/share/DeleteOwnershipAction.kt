/*
 * Deletes one sub-ownership on the main dispatcher, with failures going to the shared exception
 * handler, then signals a refresh and reloads the sub-owner list.
 */
package app.dogs.share

import app.dogs.viewmodel.RefreshEvents
import ui.owner.UiSubOwnership
import app.util.viewModelScope
import app.avatar.Dispatchers.exceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteOwnershipAction(
  private val viewModel: DogSubOwnersViewModel,
  private val item: UiSubOwnership
) : Function0<Unit> {
  override fun invoke() {
    viewModel.viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      viewModel.deleteOwnershipUseCase.repository.deleteOwnership(
        item.ownership.id
      )
      // Runs only if the delete above did not throw.
      RefreshEvents.refreshRequests.emit(true)
      viewModel.refresh()
    }
  }
}
