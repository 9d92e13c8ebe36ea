package app.auth.requireotp

import androidx.lifecycle.MutableLiveData
import app.login.LogInConfig
import app.logging.AppLogger
import app.presentation.util.toErrorState
import app.solrorix.VerifyOtpUseCase
import ui.base2.SnackbarMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.base.BaseViewModel

internal class BravoToRequireOtpViewModel(
    val requirePasswordOtpUseCase: VerifyOtpUseCase,
    config: LogInConfig
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Seeded once from config at construction; later config changes are not picked up.
     */
    val options = MutableLiveData(config.logInMethods)

    val messageText = MutableLiveData<String>()
    val messageRes = MutableLiveData<Int>()

    val errorText = MutableLiveData<String>()
    val errorRes = MutableLiveData<Int>()

    /**
     * Handles a failed coroutine: logs it, shows an error snackbar with the mapped message, and
     * clears the loading flag.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val uiState = exception.toErrorState()
            AppLogger.log(exception, uiState.tag)
            sendUiMessage(SnackbarMessage(uiState.messageRes, SnackbarMessage.Severity.ERROR))
            loading.value = false
        }
    }
}
