/*
 * View model for e-mail sign-up. It exposes per-field error, validity, status and loading LiveData
 * for the form, along with the privacy and terms URLs and the config-driven logo and option flags.
 * continueWithEmail launches the top-level continueWithEmail with this instance under
 * exceptionHandler, which logs the error, shows a snackbar and clears isLoading. userIdStatus is
 * watched by userIdObserver for as long as the view model lives. The observer is attached in
 * initialize and detached in onCleared, so those two calls must stay paired.
 */
package app.auth.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dispatch.ObserverDispatcher
import app.login.Config
import app.presentation.util.toErrorState
import app.signup.domain.IsUserIdAvailableUseCase
import app.signup.domain.SignUpUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import password.PasswordStrength
import ui.base.BaseViewModel

class SignUpWithEmailViewModel(
    val isUserIdAvailableUseCase: IsUserIdAvailableUseCase,
    val signUpUseCase: SignUpUseCase,
    val privacyUrl: String,
    val tosUrl: String,
    val config: Config,
) : BaseViewModel() {
    @JvmField val isLoading = MutableLiveData<Boolean>()

    @JvmField val imageRes = MutableLiveData(config.logoResId)

    @JvmField val showEmailOption = MutableLiveData(config.tosAcceptanceRequired)

    @JvmField val emailError = MutableLiveData<String>()

    @JvmField val emailErrorRes = MutableLiveData<Int>()

    @JvmField val passwordError = MutableLiveData<String>()

    @JvmField val passwordErrorRes = MutableLiveData<Int>()

    @JvmField val userIdError = MutableLiveData<String>()

    @JvmField val userIdErrorRes = MutableLiveData<Int>()

    @JvmField val userIdStatus = MutableLiveData<String>()

    @JvmField val isEmailValid = MutableLiveData<Boolean>()

    @JvmField val isPasswordValid = MutableLiveData<Boolean>()

    /**
     * Starts from a PasswordStrength built with 0 and three false flags until something replaces
     * it.
     */
    @JvmField val formState = MutableLiveData(PasswordStrength(0, false, false, false))

    val exceptionHandler: CoroutineExceptionHandler =
        SignUpErrorHandler(this@SignUpWithEmailViewModel)

    /**
     * The cast is unchecked. ObserverDispatcher is handed this view model and is used as the
     * observer of userIdStatus.
     */
    @Suppress("UNCHECKED_CAST")
    val userIdObserver: Observer<String> =
        ObserverDispatcher(this) as Observer<String>

    /**
     * Checks the e-mail is free, then signs up; failures go to exceptionHandler.
     */
    fun continueWithEmail(email: String, password: String, firstName: String, lastName: String) {
        // The coroutine's receiver is the launched scope, so the view model is passed explicitly
        // with this@SignUpWithEmailViewModel.
        BaseViewModel.launch(this, exceptionHandler) { app.auth.signup.continueWithEmail(this@SignUpWithEmailViewModel, email, password, firstName, lastName) }
    }

    override fun initialize() {
        super.initialize()
        // observeForever is not tied to any lifecycle. Without the matching removeObserver in
        // onCleared, userIdStatus would keep the observer, and through it this view model,
        // reachable.
        userIdStatus.observeForever(userIdObserver)
    }

    override fun onCleared() {
        // Detach before super.onCleared so the observer is gone before the base class finishes its
        // teardown.
        userIdStatus.removeObserver(userIdObserver)
        super.onCleared()
    }

    class SignUpErrorHandler(private val viewModel: SignUpWithEmailViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.e(exception, errorState.debugMessage)
            viewModel.sendUiMessage(
                SnackbarMessage(
                    messageId = errorState.errorResId,
                    severity = SnackbarMessage.Severity.ERROR
                )
            )
            // Ends the loading state that the failed launch left behind.
            viewModel.isLoading.value = false
        }
    }
}
