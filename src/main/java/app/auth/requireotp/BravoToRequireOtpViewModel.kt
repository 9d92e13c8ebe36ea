/*
 * Requests a one-time password for a user identifier and reports progress and errors to the screen
 * through LiveData. requireOtp starts a LogInCoroutine, which toggles loading, calls the use
 * case's repository and then navigates. Any exception from that run goes to the handler stored in
 * dispatcher. The handler logs the exception, shows an error snackbar and clears loading.
 */
package app.auth.requireotp

import androidx.lifecycle.MutableLiveData
import app.login.Config
import app.logging.AppLogger
import app.presentation.util.toErrorState
import app.solrorix.VerifyOtpUseCase
import app.solrorix.model.UserIdentifier
import ui.base2.SnackbarMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.base.BaseViewModel

class BravoToRequireOtpViewModel(
    val requirePasswordOtpUseCase: VerifyOtpUseCase,
    config: Config
) : BaseViewModel() {

    @JvmField val loading = MutableLiveData<Boolean>()
    /**
     * Seeded once from config.logInMethods when the view model is constructed; later config
     * changes are not picked up.
     */
    @JvmField val options = MutableLiveData(config.logInMethods)

    @JvmField val messageText = MutableLiveData<String>()
    @JvmField val messageRes = MutableLiveData<Int>()

    @JvmField val errorText = MutableLiveData<String>()
    @JvmField val errorRes = MutableLiveData<Int>()

    /**
     * Despite its name this field is an exception handler, not a dispatcher; requireOtp passes it
     * into every launch.
     */
    val dispatcher: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val uiState = exception.toErrorState()
            AppLogger.log(exception, uiState.debugMessage)
            sendUiMessage(SnackbarMessage(uiState.errorResId, SnackbarMessage.Severity.ERROR))
            // LogInCoroutine sets loading to true and never reaches its own reset when verify
            // throws, so the spinner would stay on without this line.
            loading.value = false
        }
    }

    /**
     * Asks for the OTP e-mail of the checked address; a failure goes to dispatcher.
     */
    fun requireOtp(userId: UserIdentifier) {
        BaseViewModel.launch(this, dispatcher) { LogInCoroutine(this@BravoToRequireOtpViewModel, userId).logIn() }
    }
}
