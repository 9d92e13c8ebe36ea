/*
 * View model for the sign-up profile step. It holds the credentials that onSignUp sends and the
 * loading and message LiveData that the screen observes. Any coroutine failure routed through
 * exceptionHandler is logged, shown as an error snackbar, and ends the loading state. The
 * suspending onSignUp extension reads credentials and signUpUseCase from here and toggles
 * isLoading around the request.
 */
package app.auth.signup

import androidx.lifecycle.MutableLiveData
import app.login.Config
import app.presentation.util.toErrorState
import app.signup.domain.SignUpUseCase
import app.user.User
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import ui.base.BaseViewModel

class SignUpProfileViewModel(
    val signUpUseCase: SignUpUseCase,
    val config: Config,
) : BaseViewModel() {
    /**
     * onSignUp reads this without checking it. It must be assigned before onSignUp runs, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var credentials: User

    @JvmField val isLoading = MutableLiveData<Boolean>()

    @JvmField val maxLength = MutableLiveData(config.logoResId)

    @JvmField val errorText = MutableLiveData<String>()

    @JvmField val errorRes = MutableLiveData<Int>()

    @JvmField val messageText = MutableLiveData<String>()

    @JvmField val messageRes = MutableLiveData<Int>()

    /**
     * A coroutine context element. It takes effect only for coroutines started with it in their
     * context.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        SignUpProfileErrorHandler(this@SignUpProfileViewModel)

    class SignUpProfileErrorHandler(private val viewModel: SignUpProfileViewModel) :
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
            // This clears the loading flag that onSignUp left set when its request threw, so the
            // screen does not stay in the loading state.
            viewModel.isLoading.value = false
        }
    }
}
