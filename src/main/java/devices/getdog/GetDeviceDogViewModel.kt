/*
 * Holds the lookup use case and one exception handler that turns any failed lookup into an error
 * snackbar, a back-stack clear and true on ErrorFlows.errorFlow.
 */
package devices.getdog

import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers.exceptionHandler
import app.logging.AppLogger
import app.navigation2.ClearBackStack
import app.presentation.util.toErrorState
import app.util.send
import ui.base2.SnackbarMessage
import com.beltarex.bravoto.R
import kotlinx.coroutines.CoroutineExceptionHandler
import app.di.factory2.UploadDogPhotoUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class GetDeviceDogViewModel(
    val getDeviceDogUseCase: UploadDogPhotoUseCase,
) : BaseViewModel() {

    /**
     * It is registered under CoroutineExceptionHandler.Key, so it can be passed straight to
     * launch.
     */
    private class ErrorHandler(
        private val viewModel: GetDeviceDogViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            val errorState = exception.toErrorState()

            AppLogger.d(exception,errorState.debugMessage)

            // Every exception gets the same device-unlinked message; the error state only feeds
            // the log.
            viewModel.sendUiMessage(SnackbarMessage(R.string.error_device_unlinked, SnackbarMessage.Severity.ERROR))
            viewModel.navigationChannel.send(ClearBackStack)
            // emit suspends, so it runs in a new coroutine in viewModelScope.
            viewModel.viewModelScope.launch(exceptionHandler) {
                ErrorFlows.errorFlow.emit(true)
            }
        }
    }

    val errorHandler: CoroutineExceptionHandler = ErrorHandler(this)
}
