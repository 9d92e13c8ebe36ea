package app.reports

import androidx.lifecycle.MutableLiveData
import app.logging.AppLogger
import app.presentation.util.toErrorState
import app.report.model.NewReport
import app.report.model.Report
import domain.dog.DogUpdateUseCase
import ui.base2.SnackbarMessage
import app.user.GetUserUseCase
import app.user.model.User
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BravoToReportAsFoundViewModel @Inject constructor(
        private val getMeUseCase: GetUserUseCase,
        private val postReportFoundUseCase: DogUpdateUseCase
) : BaseViewModel() {

    // Input fields, set by the fragment from its arguments
    @JvmField
    var report: Report? = null
    @JvmField
    var reportId: String? = null
    private val exceptionHandler = ExceptionHandler(this)
    // The current user, loaded at start
    lateinit var user: User

    // Holder of the form values bound to the UI
    class ReportUiState {
        @JvmField
        val firstName = MutableLiveData<String>()
        @JvmField
        val lastName = MutableLiveData<String>()
        @JvmField
        val firstNameError = MutableLiveData<Int?>(null)
        @JvmField
        val agreeChecked = MutableLiveData(false)
        @JvmField
        val confirmChecked = MutableLiveData(false)
        @JvmField
        val consentError = MutableLiveData<Boolean?>(null)
        val title = MutableLiveData<String>()
        val subtitle = MutableLiveData<String>()
        val isLoading = MutableLiveData(false)
        val isSubmitting = MutableLiveData(false)
        val errorCode = MutableLiveData<Int?>(null)
        val isVisible = MutableLiveData(false)
    }

    // Holds references to properties that can be assigned to UI Binding
    @JvmField
    val reportState = ReportUiState()

    // Progress flags
    val loading = MutableLiveData(false)
    @JvmField
    val sending = MutableLiveData(false)
    @JvmField
    val reportSent = MutableLiveData(false)

    init {
        // Starts loading at construction; on failure the handler runs and user stays unset, so
        // later reads throw.
        viewModelScope.launch(exceptionHandler) {
            user = getUser()
            reportState.title.value = user.fullName
            reportState.subtitle.value = user.email
            reportState.firstName.value = user.firstName
            reportState.lastName.value = user.lastName
        }
    }

    /**
     * Sends the finder's contact for the report (the form has checked the name and the consent).
     */
    fun submitReport(reportId: String) {
        viewModelScope.launch(exceptionHandler) {
            postReportFoundUseCase.repository.updateDog(reportId, NewReport(user.id,
                reportState.firstName.value.orEmpty(), reportState.lastName.value, user.email, user.phoneNumber))
            sending.value = false
            reportSent.value = true
        }
    }

    // Loads the current user off the main thread, showing progress meanwhile
    private suspend fun getUser() : User {
        loading.value = true
        lateinit var user: User
        // LiveData value assignment must happen on the main thread, so only the fetch moves to IO.
        withContext(Dispatchers.IO) {
            user = getMeUseCase.execute()
        }
        loading.value = false
        return user
    }

    // Logs failures, shows them as an error message and stops the progress indicator
    private class ExceptionHandler(
            val viewModel: BravoToReportAsFoundViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.error(exception, errorState.debugMessage)
            viewModel.sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR))
            // Resets loading here because getUser skips its own reset when the fetch throws.
            viewModel.loading.value = false
            viewModel.sending.value = false
        }
    }
}
