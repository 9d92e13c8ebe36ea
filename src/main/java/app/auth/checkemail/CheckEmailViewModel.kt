/*
 * Backs the check-email screen with two actions that run in viewModelScope under a shared
 * exception handler. resendEmail sends an e-mail identifier to one of two use cases, chosen by
 * recoverState. abort clears the session off the main thread and then emits navigation back to the
 * login page. Both actions raise loadingState while working and lower it themselves on success; on
 * failure the handler logs the error, shows an error snackbar and lowers it.
 */
package app.auth.checkemail

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.navigation2.ActivityNavigation
import app.navigation2.ClearBackStack
import app.presentation.util.toErrorState
import app.solrorix.ResendOtpUseCase
import app.solrorix.VerifyOtpUseCase
import app.solrorix.model.UserIdentifier
import app.session2.BravoToSession
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.BravoToAuthPage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.base.BaseViewModel
import ui.base.navigationEvents
import ui.base2.SnackbarMessage

class CheckEmailViewModel(
    private val bravoToSession: BravoToSession,
    private val requireEmailOtpUseCase: ResendOtpUseCase,
    private val requirePasswordOtpUseCase: VerifyOtpUseCase
) : BaseViewModel() {
    /**
     * Set by the fragment's onCreate. If it is unset when resendEmail runs, reading it fails
     * inside the coroutine and the handler reports the error.
     */
    lateinit var email: String

    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val recoverState = MutableLiveData<Boolean>()

    val exceptionHandler: CoroutineExceptionHandler =
        ViewModelExceptionHandler(viewModel = this)

    fun abort() {
        viewModelScope.launch(exceptionHandler) {
            // clear the session and go back to the login page
            loadingState.value = true
            // The session is cleared on the IO dispatcher. If clearing throws, the handler runs
            // and no navigation is emitted.
            withContext(Dispatchers.IO) {
                bravoToSession.clearSession()
            }
            loadingState.value = false
            val navigation = navigationEvents
            // The back stack is cleared before the auth activity is started. The new-task and
            // clear-task flags also replace the existing task.
            navigation.onNext(ClearBackStack)
            navigation.onNext(
                ActivityNavigation(
                    activityClass = BravoToAuthActivity::class.java,
                    extras = bundleOf("auth_page" to BravoToAuthPage.LOGIN),
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
        }
    }

    fun resendEmail() {
        viewModelScope.launch(exceptionHandler) {
            loadingState.value = true
            val request = UserIdentifier.Email(
                email = email
            )
            // A null recoverState counts as false, so the signup resend is used unless the
            // fragment set it to true.
            if (recoverState.value == true) {
                // flow forgot pwd
                requirePasswordOtpUseCase.invoke(
                    verifyRequest = request
                )
            } else {
                // flow signup
                requireEmailOtpUseCase.invoke(
                    resendOtpRequest = request
                )
            }
            // nav still here
            loadingState.value = false
        }
    }

    /**
     * Handles exceptions that escape a launched coroutine. It maps the exception to an error
     * state, logs its debug message and queues an error snackbar with its message resource. It
     * then resets loadingState so the screen doesn't stay in its loading state.
     */
    private class ViewModelExceptionHandler(
        private val viewModel: CheckEmailViewModel
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorData = exception.toErrorState()
            AppLogger.logError(exception, errorData.debugMessage)
            viewModel.sendUiMessage(
                SnackbarMessage(
                    messageId = errorData.errorResId,
                    severity = SnackbarMessage.Severity.ERROR
                )
            )
            viewModel.loadingState.value = false
        }
    }
}
