package bravoto.reports.detail

import app.navigation2.BackPressed
import reports.presentation.RefreshSignalHolder

internal suspend fun flagDogAsFound(
    viewModel: BravoToReportDetailsViewModel,
    reportId: String
) {
    // LiveData values are set directly, so this must run on the main thread.
    viewModel.loadingLiveData.value = true
    // If this call throws, the later steps are skipped and loading stays true.
    viewModel.flagDogAsFoundUseCase.repository.flagDogAsFound(reportId)
    viewModel.navigationChannel.send(BackPressed)
    // Signal listeners that they should refresh the list they present
    RefreshSignalHolder.refreshChannel.emit(true)
    viewModel.loadingLiveData.value = false
}
