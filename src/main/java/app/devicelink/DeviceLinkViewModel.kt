/*
 * Links a scanned device to a dog. linkDevice launches a coroutine in viewModelScope, which hands
 * this view model to LinkDeviceCoroutine. Failures go to LinkErrorHandler. It turns HTTP 404 into
 * an unknown-device alert and 403 into an already-taken alert. Every other failure gets the alert
 * text from its error state. dogId and scannedUri are lateinit and must be set before linkDevice
 * runs.
 */
package app.devicelink

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.factory2.LinkDeviceToDogUseCase
import app.di.factory2.UploadDogPhotoUseCase
import app.presentation.util.toErrorState
import com.beltarex.bravoto.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import retrofit2.HttpException
import ui.base.BaseViewModel
import ui.base2.AlertMessage

class DeviceLinkViewModel(
        val context: Context,
        val linkDeviceToDog: LinkDeviceToDogUseCase,
        val getDeviceDog: UploadDogPhotoUseCase
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<String>()

    var deviceName: String? = null

    /**
     * Both set by LinkDeviceFragment from its arguments before the link coroutine can run.
     */
    lateinit var dogId: String
    lateinit var scannedUri: Uri

    /**
     * One handler instance serves every linkDevice launch.
     */
    val exceptionHandler: CoroutineExceptionHandler = LinkErrorHandler(this)

    /**
     * Links the scanned device under the name typed into resultLiveData; failures go to
     * exceptionHandler.
     */
    fun linkDevice() {
        // Each call launches a new coroutine. Repeated taps are not merged, so several links can
        // be in flight at once.
        viewModelScope.launch(exceptionHandler) {
            LinkDeviceCoroutine(this@DeviceLinkViewModel).linkDevice()
        }
    }

    private class LinkErrorHandler(private val viewModel: DeviceLinkViewModel) : AbstractCoroutineContextElement(
            CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        /**
         * For example, an HttpException with code 403 gives error_device_already_taken. An
         * IOException skips the code check and uses toErrorState's message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is HttpException) {
                val errorMessage = when (exception.code()) {
                    404 -> {
                        AlertMessage(messageId = R.string.error_device_unknown, formatArgs = emptyArray())
                    }

                    403 -> {
                        AlertMessage(messageId = R.string.error_device_already_taken, formatArgs = emptyArray())
                    }

                    else ->
                        AlertMessage(messageId = exception.toErrorState().errorResId, formatArgs = emptyArray())
                }
                // Any other failure shows the general message for its kind.
                if (errorMessage != null) {
                    viewModel.sendUiMessage(errorMessage)
                }
            } else {
                viewModel.sendUiMessage(AlertMessage(messageId = exception.toErrorState().errorResId, formatArgs = emptyArray()))
            }
        }
    }
}
