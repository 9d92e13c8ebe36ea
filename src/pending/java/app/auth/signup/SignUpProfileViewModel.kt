package app.auth.signup

import androidx.lifecycle.MutableLiveData
import app.login.LogInConfig
import app.presentation.util.toErrorState
import domain.SignUpCredentials
import domain.SignUpUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import ui.base.BaseViewModel

class SignUpProfileViewModel(
    val signUpUseCase: SignUpUseCase,
    val config: LogInConfig,
) : BaseViewModel() {
    /**
     * Must be assigned before onSignUp runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var credentials: SignUpCredentials

    val isLoading = MutableLiveData<Boolean>()

    val maxLength = MutableLiveData(config.logoResId)

    val errorText = MutableLiveData<String>()

    val errorRes = MutableLiveData<Int>()

    val messageText = MutableLiveData<String>()

    val messageRes = MutableLiveData<Int>()

    val exceptionHandler: CoroutineExceptionHandler =
        SignUpProfileErrorHandler(this@SignUpProfileViewModel)

    /**
     * Mirrors the email screen's handler. onSignUp only resets isLoading on success, so this false
     * is what clears it after a failure.
     */
    class SignUpProfileErrorHandler(private val viewModel: SignUpProfileViewModel) :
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
