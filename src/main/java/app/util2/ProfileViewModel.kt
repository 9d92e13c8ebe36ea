/*
 * Holds the profile-edit screen state: the user, a loading flag, coordinates starting at 0.0,
 * message text and resource, and the focused field. saveProfile runs SaveProfileAction in
 * viewModelScope, and exceptionHandler turns any failure into an error snackbar and clears
 * loading.
 */
package app.util2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.presentation.util.toErrorState
import app.profile.model.ProfileField
import app.user.model.User
import app.user.usecase.EditUserUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class ProfileViewModel(
    val editUserUseCase: EditUserUseCase,
) : BaseViewModel() {

    var currentUser: User? = null
    val isLoading = MutableLiveData<Boolean>()
    val latitude = MutableLiveData(0.0)
    val longitude = MutableLiveData(0.0)

    /**
     * The text of the field being edited.
     */
    val messageLiveData by lazy { MutableLiveData<String>() }

    val messageResId = MutableLiveData<Int>()

    val focusedField = MutableLiveData<ProfileField>()

    /**
     * Catches exceptions the save coroutine leaves unhandled and logs them with the debug message
     * from toErrorState.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.error(exception, errorState.debugMessage)

            sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR, 0))
            // SaveProfileAction clears loading only on success, so a failure must reset it here.
            isLoading.value = false
        }
    }

    /**
     * Saves the edited user (PATCH me); a failure goes to exceptionHandler.
     */
    fun saveProfile(user: User) {
        viewModelScope.launch(exceptionHandler) {
            SaveProfileAction(this@ProfileViewModel, user).invoke()
        }
    }
}
