package bravoto.reports.detail

import androidx.lifecycle.viewModelScope
import app.navigation2.BackPressed
import app.util.send
import kotlinx.coroutines.launch
import reports.presentation.RefreshSignalHolder

internal suspend fun flagDogAsFound(
    viewModel: BravoToReportDetailsViewModel,
    dogId: String
) {
    // LiveData values are set directly, so this must run on the main thread.
    viewModel.loadingLiveData.value = true
    // If this call throws, the later steps are skipped and the view model's handler clears loading.
    viewModel.flagDogAsFoundUseCase.repository.flagDogAsFound(dogId)
    viewModel.navigationChannel.send(BackPressed)
    // Signal listeners that they should refresh the list they present
    RefreshSignalHolder.refreshChannel.emit(true)
    viewModel.loadingLiveData.value = false
}

/**
 * The mark-as-found dialog's confirm: flags the dog in the view model's scope.
 */
fun markDogAsFound(viewModel: BravoToReportDetailsViewModel, dogId: String) {
    viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
        flagDogAsFound(viewModel, dogId)
    }
}
