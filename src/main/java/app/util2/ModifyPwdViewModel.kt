/*
 * Holds the password-change screen state: a loading flag, a message text observed by an
 * ObserverDispatcher, and the password-strength state. modifyPassword launches
 * ModifyPasswordContinuation in viewModelScope with errorHandler attached, so a failure becomes an
 * error snackbar and resets loading.
 */
package app.util2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.login.LogInComponent
import app.dispatch.ObserverDispatcher
import password.PasswordStrength
import app.presentation.util.toErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class ModifyPwdViewModel(
    val bravotoAuth: LogInComponent
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
    @Suppress("UNCHECKED_CAST")
    private val observer: Observer<String> =
        ObserverDispatcher(this) as Observer<String>
    val uiState = MutableLiveData(PasswordStrength(0, false, false, false))

    override fun initialize() {
        super.initialize()
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        message.observeForever(observer)
    }

    override fun onCleared() {
        message.removeObserver(observer)
        super.onCleared()
    }

    /**
     * Receives any exception the launched coroutine leaves unhandled; cancellation is not passed
     * here.
     */
    private val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.error(exception, errorState.debugMessage)

            sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR, 0))
            // ModifyPasswordContinuation clears loading only on success, so a failure must reset
            // it here.
            isLoading.value = false
        }
    }

    /**
     * Sends the new password (PUT me/password); a failure goes to errorHandler.
     */
    fun modifyPassword(password: String) {
        viewModelScope.launch(errorHandler) {
            ModifyPasswordContinuation(this@ModifyPwdViewModel, password)()
        }
    }
}
