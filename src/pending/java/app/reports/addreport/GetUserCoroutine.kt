package app.reports.addreport

import androidx.lifecycle.MutableLiveData
import domain.user.Me

/**
 * Assigns through value, so this must run on the main thread.
 */
suspend fun getUserCoroutine(userLiveData: MutableLiveData<Me>, viewModel: AddReportViewModel) {
    userLiveData.value = viewModel.getUserUseCase.getMe()
}
