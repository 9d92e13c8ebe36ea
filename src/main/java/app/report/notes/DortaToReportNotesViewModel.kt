package app.report.notes

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import app.di.factory2.GetDogTreatmentsUseCase
import app.di.factory2.GetDogUseCase
import app.dogs.info.DogInfoType

class DortaToReportNotesViewModel(
    internal val context: Context,
    internal val getDog: GetDogUseCase,
    internal val reportDogAsMissing: GetDogTreatmentsUseCase
) : BaseViewModel() {

    /**
     * Set by the fragment in onCreateView; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dogId: String
    lateinit var fields: List<DogInfoType>
    var publicLabel: Boolean = false
    val addressLive = MutableLiveData<String?>()
    /**
     * Nullable, so a picked place without coordinates clears both values.
     */
    val latitudeLive: MutableLiveData<Double?> by lazy { MutableLiveData<Double?>() }
    val longitudeLive : MutableLiveData<Double?> by lazy { MutableLiveData<Double?>() }
    /**
     * Kept in step with addressLive by the fragment's observer. It is true only for a non-blank
     * address.
     */
    val hasAddress = MutableLiveData<Boolean>(false)
    val isValidLive: MutableLiveData<Boolean> = MutableLiveData(false)
    var isGuestLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The notes typed under the place; sent as the "notes" entry of the report's info.
     */
    val notesLive = MutableLiveData<String?>()

    /**
     * Started by the continue button; failures are logged and leave the form as it was.
     */
    fun submit() {
        viewModelScope.launch(Dispatchers.exceptionHandler) { submitReport() }
    }
}
