/*
 * Loads the user through the view model's use case into the given LiveData.
 */
package app.reports.addreport

import androidx.lifecycle.MutableLiveData
import app.user.model.User

suspend fun getUserCoroutine(userLiveData: MutableLiveData<User>, viewModel: AddReportViewModel) {
    userLiveData.value = viewModel.getUserUseCase.execute()
}
