/*
 * Holds the OTP login use case, a loading flag bound to the layout, and the exception handler the
 * fragment's login coroutine runs with.
 */
package app.otp

import androidx.lifecycle.MutableLiveData
import app.solrorix.LogInWithOtpTokenUseCase
import app.presentation.util.toErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.AppLogger
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class BravoToAutoLogInOtpViewModel(
    val logInUseCase: LogInWithOtpTokenUseCase
) : BaseViewModel() {

    @JvmField val loading = MutableLiveData<Boolean>()

    /**
     * Turns a failure into an error state, logs its debug message, shows its message resource as
     * an error snackbar, and clears loading.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.toErrorState().let {
            AppLogger.error(exception, it.debugMessage)
            sendUiMessage(SnackbarMessage(it.errorResId, SnackbarMessage.Severity.ERROR, 0))
        }
        loading.value = false
    }
}
