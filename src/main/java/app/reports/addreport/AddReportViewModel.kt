/*
 * Holds the report form's data for its screen and the list of attached pictures. On creation it
 * loads the current user on the IO dispatcher and fills the contact fields from it. Every
 * coroutine it starts uses one exception handler, which logs the failure, shows an error snackbar
 * and clears the loading flag. Pictures are added to a list of at most two entries that starts as
 * one picture plus a placeholder; uploadPictures later sends only the real pictures.
 */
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
import app.presentation.util.toErrorState
import app.dispatch.DogListState
import app.dispatch.ListItem
import app.logging.AppLogger
import app.user.model.User
import domain.dog.DogFlagUseCase
import domain.dog.PhotoUploadUseCase

class AddReportViewModel(
    internal val getUserUseCase: GetUserUseCase,
    internal val addReportUseCase: DogFlagUseCase,
    private val uploadReportPictureUseCase: PhotoUploadUseCase
) : BaseViewModel() {

    /**
     * Every field starts null except isSaving, which starts false. Latitude and longitude are
     * created on first access. The form's binding reads and writes the fields directly.
     */
    class ReportFormState {
        @JvmField val firstName = MutableLiveData<String?>()
        @JvmField val lastName = MutableLiveData<String?>()
        @JvmField val email = MutableLiveData<String?>()
        @JvmField val phone = MutableLiveData<String?>()
        @JvmField val place = MutableLiveData<String?>()
        val addressQuery = MutableLiveData<String?>()
        val latitude by lazy { MutableLiveData<Double?>() }
        val longitude by lazy { MutableLiveData<Double?>() }
        @JvmField val notes = MutableLiveData<String?>()
        val index = MutableLiveData<Int?>(null)
        val count = MutableLiveData<Int?>(null)

        val isSaving = MutableLiveData(false)

        // Set by the save button's checks: an error text per field and whether pictures are missing.
        @JvmField val phoneError = MutableLiveData<Int?>()
        @JvmField val placeError = MutableLiveData<Int?>()
        @JvmField val noPictures = MutableLiveData<Boolean?>()
    }

    @JvmField
    val state = ReportFormState()

    @JvmField
    val isLoading = MutableLiveData(false)

    internal lateinit var user: User

    /**
     * Every entry must be a PictureItem, because addPicture and uploadPictures cast each one.
     */
    val pictureQueue by lazy { DogListState<ListItem>() }

    /**
     * The loading flag is set on the caller's thread, and only the use-case call moves to IO. If
     * the call throws, isLoading stays true until exceptionHandler resets it.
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

    /**
     * Must be declared above the init block, because property initializers and init blocks run in
     * textual order; declared later, it would still be null when the init block launches.
     */
    val exceptionHandler: CoroutineExceptionHandler = UploadErrorHandler()

    init {
        viewModelScope.launch(exceptionHandler) {
            user = getUser()
            state.firstName.value = user.firstName
            state.lastName.value = user.lastName
            state.email.value = user.email
            state.phone.value = user.phoneNumber
            state.place.value = user.location
        }
    }

    /**
     * Uploads run one after another, in list order, for type 1 items only, so the type 2
     * placeholder is skipped. Each photo is named after the last path segment of its URI, and the
     * result list has one string per picture.
     */
    suspend fun uploadPictures(): List<String> {
        return pictureQueue.map { it as PictureItem }.filter { it.type == 1 }.map {
            val urlResult = uploadReportPictureUseCase.repository.uploadPhoto(
                it.uri!!.lastPathSegment!!,
                it.stream!!
            ).toString()
            urlResult
        }
    }

    /**
     * Declared inner so it can reach sendUiMessage and isLoading. The first component of the error
     * state is ignored; the second becomes the snackbar text and the third goes to the log.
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
     * On an empty list the first picture yields [picture, placeholder]. A second call replaces the
     * placeholder at index 1, giving [picture, picture]. Once two pictures are present, further
     * calls change nothing.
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
                    removeAt(1)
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

    /**
     * Set by the fragment in onCreate to open its picture chooser.
     */
    var onPickerRequested: (() -> Unit)? = null

    /**
     * Started by the form's save button once its checks pass; failures go to exceptionHandler.
     */
    fun save() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(exceptionHandler) { saveReport(this@AddReportViewModel) }
    }

}
