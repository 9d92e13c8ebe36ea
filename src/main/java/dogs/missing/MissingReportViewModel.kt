package dogs.missing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers
import kotlinx.coroutines.launch
import app.di.factory2.GetDogUseCase
import app.ui.dog.UiDog
import ui.base.BaseViewModel

class MissingReportViewModel(
    val context: Context, val getDog: GetDogUseCase
) :
    BaseViewModel() {
    /**
     * Null until the fragment's load finishes.
     */
    val report = MutableLiveData<UiDog?>()
    val isGuest = MutableLiveData(false)

    /**
     * Started by the "see the report" button: hands the dog's report id to the report screens.
     */
    fun openReport(report: UiDog) {
        viewModelScope.launch(Dispatchers.exceptionHandler) { reportSubmitAction(report) }
    }
}
