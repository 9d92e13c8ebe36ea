package dogs.missing

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
}
