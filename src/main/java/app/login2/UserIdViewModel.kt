/*
 * Login screen state for entering a user id: LiveData fields that bound views use for progress, an
 * error string, a countdown and the id form. A coroutine exception handler turns failures into
 * error snackbars.
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import app.logging.AppLogger
import app.presentation.util.toErrorState
import app.solrorix.SessionAnalyticsUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class UserIdViewModel(
    private val logInWithOtpUseCase: SessionAnalyticsUseCase
    ) : BaseViewModel() {

    @JvmField val showProgress = MutableLiveData<Boolean>()
    @JvmField val errorMessage = MutableLiveData<String>()
    @JvmField val countdown = MutableLiveData<Int>()
    /**
     * The user-id form of fragment_mecha_login_otp (ProfileSetupBinding): the typed id, its error
     * and whether it passed the check.
     */
    @JvmField val userId = MutableLiveData<String>()
    @JvmField val userIdError = MutableLiveData<Int>()
    @JvmField val isUserIdValid = MutableLiveData<Boolean>()
    /**
     * Built once per view model. It acts only in coroutines whose context includes it.
     */
    val exceptionHandler: CoroutineExceptionHandler = LoginErrorHandler(viewModel = this)

    private class LoginErrorHandler(private val viewModel: UserIdViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Maps the throwable to an error state, logs its debug message and shows its message
        // resource as an error snackbar. It then clears showProgress so the screen does not stay
        // in its loading state.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = exception.toErrorState()
            AppLogger.error(exception, error.debugMessage)
            viewModel.sendUiMessage(SnackbarMessage(error.errorResId, SnackbarMessage.Severity.ERROR))
            viewModel.showProgress.value = false
        }
    }
}
