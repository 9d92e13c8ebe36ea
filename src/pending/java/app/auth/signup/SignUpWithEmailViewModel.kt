package app.auth.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dispatch.ObserverDispatcher
import app.login.LogInConfig
import app.presentation.util.toErrorState
import domain.IsUserIdAvailableUseCase
import domain.SignUpUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import password.PasswordStrength
import ui.base.BaseViewModel

class SignUpWithEmailViewModel(
    val isUserIdAvailable: IsUserIdAvailableUseCase,
    val signUpUseCase: SignUpUseCase,
    val privacyUrl: String,
    val tosUrl: String,
    val config: LogInConfig,
) : BaseViewModel() {
    val isLoading = MutableLiveData<Boolean>()

    val minLength = MutableLiveData(config.logoResId)

    val showEmailOption = MutableLiveData(config.tosAcceptanceRequired)

    val emailError = MutableLiveData<String>()

    val emailErrorRes = MutableLiveData<Int>()

    val passwordError = MutableLiveData<String>()

    val passwordErrorRes = MutableLiveData<Int>()

    val userIdError = MutableLiveData<String>()

    val userIdErrorRes = MutableLiveData<Int>()

    val userIdStatus = MutableLiveData<String>()

    val isEmailValid = MutableLiveData<Boolean>()

    val isPasswordValid = MutableLiveData<Boolean>()

    val formState = MutableLiveData(PasswordStrength(0, false, false, false))

    /**
     * One instance per view model, meant to go into the coroutine context of launched sign-up
     * work.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        SignUpErrorHandler(this@SignUpWithEmailViewModel)

    val userIdObserver: Observer<String> =
        ObserverDispatcher(this)

    override fun initialize() {
        super.initialize()
        userIdStatus.i(userIdObserver)
    }

    /**
     * userIdObserver goes back to userIdStatus before super.onCleared runs, pairing with
     * initialize.
     */
    override fun onCleared() {
        userIdStatus.n(userIdObserver)
        super.onCleared()
    }

    /**
     * Error handler for this screen's coroutines. It logs the failure, shows it as an error
     * snackbar, then passes false to isLoading so a failed request does not leave the loading
     * state raised.
     */
    class SignUpErrorHandler(private val viewModel: SignUpWithEmailViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.e(exception, errorState.logMessage)
            viewModel.sendUiMessage(
                SnackbarMessage(
                    message = errorState.message,
                    severity = SnackbarMessage.Severity.ERROR
                )
            )
            viewModel.isLoading.o(false)
        }
    }
}
