package bravoto.login.ui

import androidx.lifecycle.MutableLiveData
import app.di.factory.LogInUseCase
import app.login.LogInConfig
import app.logging.AppLogger
import app.presentation.util.toErrorState
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage
import coroutine.runtime.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BravoToLoginViewModel(
    val logInUseCase: LogInUseCase,
    val config: LogInConfig
) : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Starts out holding config.logoResId.
     */
    val configIntValue = MutableLiveData<Int>(config.logoResId)
    val emailError = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()
    val emailErrorRes = MutableLiveData<Int>()
    val passwordErrorRes = MutableLiveData<Int>()
    val emailHint = MutableLiveData<String>()
    val passwordHint = MutableLiveData<String>()
    val emailHintRes = MutableLiveData<Int>()
    val passwordHintRes = MutableLiveData<Int>()

    /**
     * Keeps a reference to this view model for its whole life.
     */
    val exceptionHandler: CoroutineExceptionHandler = LoginExceptionHandler(this);

    class LoginExceptionHandler(
        private val viewModel: BravoToLoginViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Logs the error, shows an error snackbar and clears loading. Setting LiveData.value off
         * the main thread throws, so this must run on the main thread.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState();
            exception.let {
                AppLogger.instance.error(it, errorState.logMessage)
            }
            viewModel.sendUiMessage(SnackbarMessage(errorState.userMessage,
                SnackbarMessage.Severity.ERROR))
            viewModel.loading.value = false;
        }

    }
}
