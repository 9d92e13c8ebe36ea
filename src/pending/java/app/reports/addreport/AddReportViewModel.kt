package app.reports.addreport

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.InputStream

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.user.GetUserUseCase
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage
import core.toErrorState
import items.PictureItem
import app.dispatch.DogListState
import app.dispatch.ListItem
import app.logging.AppLogger
import app.user.model.User
import usecases.AddReportUseCase
import usecases.UploadReportPictureUseCase

class AddReportViewModel(
    private val getUserUseCase: GetUserUseCase,
    private val addReportUseCase: AddReportUseCase,
    private val uploadReportPictureUseCase: UploadReportPictureUseCase
) : BaseViewModel() {

    /**
     * Every field starts null except isSaving, which starts false. Latitude and longitude are
     * created on first access.
     */
    class ReportFormState {
        val name = MutableLiveData<String?>()
        val email = MutableLiveData<String?>()
        val phone = MutableLiveData<String?>()
        val address = MutableLiveData<String?>()
        val addressQuery = MutableLiveData<String?>()
        val latitude by lazy { MutableLiveData<Double?>() }
        val longitude by lazy { MutableLiveData<Double?>() }
        val description = MutableLiveData<String?>()
        val index = MutableLiveData<Int?>(null)
        val count = MutableLiveData<Int?>(null)

        val isSaving = MutableLiveData(false)
    }

    val state = ReportFormState()

    private val isLoading = MutableLiveData(false)

    private lateinit var user: User

    val pictureQueue by lazy { DogListState<ListItem>() }

    /**
     * If getUserUseCase throws, isLoading is not reset here; UploadErrorHandler resets it.
     */
    suspend fun getUser(): User {
        isLoading.value = true
        lateinit var user: User
        withContext(Dispatchers.IO) {
            user = getUserUseCase()
        }
        isLoading.value = false
        return user
    }

    private val exceptionHandler = UploadErrorHandler()

    /**
     * Loads the user at construction to prefill the contact fields. On failure the handler reports
     * the error and the fields stay null.
     */
    init {
        viewModelScope.launch(exceptionHandler) {
            user = getUser()
            state.name.value = user.fullName
            state.email.value = user.email
            state.phone.value = user.phoneNumber
            state.address.value = user.location
        }
    }

    /**
     * Uploads type-1 pictures one after another and skips the placeholder, returning URLs in queue
     * order. Each picture needs a uri with a last path segment and a stream, or this throws.
     */
    suspend fun uploadPictures(): List<String> {
        return pictureQueue.map { it as PictureItem }.filter { it.type == 1 }.map {
            val urlResult = uploadReportPictureUseCase(
                it.uri!!.lastPathSegment!!,
                it.stream!!
            ).toString()
            urlResult
        }
    }

    /**
     * Logs the failure, shows an error snackbar and clears the loading flag.
     */
    private inner class UploadErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val (_, cause, consoleMessage) = exception.toErrorState()

            AppLogger.logger.error(exception, consoleMessage)

            sendUiMessage(SnackbarMessage(cause, SnackbarMessage.Severity.ERROR))
            isLoading.value = false
        }
    }

    /**
     * The queue holds at most two pictures. The first call adds the picture plus a type-2
     * placeholder, the second replaces the placeholder, and later calls change nothing: [] -> [P1,
     * ph] -> [P1, P2] -> [P1, P2].
     */
    fun addPicture(uri: Uri, inputStream: InputStream) {
        if (pictureQueue.isEmpty()) {
            with(pictureQueue) {
                add(PictureItem(uri, inputStream, 1, this@AddReportViewModel))
            }
            with(pictureQueue) {
                add(PictureItem(null, null, 2, this@AddReportViewModel))
            }
        } else {
            pictureQueue.run {
                val actions = filter { (it as PictureItem).type == 1 }
                // A second picture takes the place of the trailing placeholder item.
                if (actions.size == 1) {
                    // Index 1 is always the placeholder, because the first picture sits at index
                    // 0.
                    removeItemAt(1)
                    add(
                        PictureItem(
                            uri,
                            inputStream,
                            1,
                            this@AddReportViewModel
                        )
                    )
                }
            }
        }
    }

    var onPickerRequested: (() -> Unit)? = null

}
