/*
 * Holds the login screen's observable state and runs the log-in. logIn launches a LogInCoroutine
 * with LoginExceptionHandler as the coroutine's exception handler. On success, LogInCoroutine
 * clears loading and navigates away. On failure, the handler logs the error, posts an error
 * snackbar and clears loading, so loading returns to false on both paths.
 */
package bravoto.login.ui

import androidx.lifecycle.MutableLiveData
import app.di.factory.LogInUseCase
import app.login.Config
import app.logging.AppLogger
import app.presentation.util.toErrorState
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage
import app.auth.Credentials
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BravoToLoginViewModel(
    val logInUseCase: LogInUseCase,
    val config: Config
) : BaseViewModel() {
    @JvmField val loading = MutableLiveData<Boolean>()
    /**
     * Starts with the logo resource id from config, so observers get a value before any log-in
     * runs.
     */
    @JvmField val configIntValue = MutableLiveData<Int>(config.logoResId)
    @JvmField val emailError = MutableLiveData<String>()
    @JvmField val passwordError = MutableLiveData<String>()
    @JvmField val emailErrorRes = MutableLiveData<Int>()
    @JvmField val passwordErrorRes = MutableLiveData<Int>()
    @JvmField val emailHint = MutableLiveData<String>()
    @JvmField val passwordHint = MutableLiveData<String>()
    @JvmField val emailHintRes = MutableLiveData<Int>()
    @JvmField val passwordHintRes = MutableLiveData<Int>()

    /**
     * Built once per view model and passed to every launch that logIn starts.
     */
    val exceptionHandler: CoroutineExceptionHandler = LoginExceptionHandler(this);

    /**
     * Starts the log-in with the checked credentials; a failure goes to exceptionHandler.
     */
    fun logIn(credentials: Credentials) {
        BaseViewModel.launch(this, exceptionHandler) { LogInCoroutine(this@BravoToLoginViewModel, credentials).logIn() }
    }

    class LoginExceptionHandler(
        private val viewModel: BravoToLoginViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The error state supplies both the debug text for the log and the string resource for
            // the snackbar.
            val errorState = exception.toErrorState();
            exception.let {
                AppLogger.instance.error(it, errorState.debugMessage)
            }
            viewModel.sendUiMessage(SnackbarMessage(errorState.errorResId,
                SnackbarMessage.Severity.ERROR))
            // Without this, loading would stay true after a failure, because LogInCoroutine only
            // resets it after the use case returns.
            viewModel.loading.value = false;
        }

    }
}
