/*
 * Loads one report by id for the details screen and publishes the report, its dog info rows and
 * its dog through LiveData. init launches in viewModelScope with exceptionHandler and runs three
 * steps in order. It fetches the report on the IO dispatcher, then fills reportItems from the
 * report's dogInfo, then loads the dog by the report's dogId. Any throw in that coroutine goes to
 * ReportExceptionHandler. The handler marks a 404 as not found, shows any other error as a
 * snackbar, and clears the loading flag.
 */
package bravoto.reports.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model.Dog
import app.dispatch.DogListState
import app.dispatch.ListItem
import app.presentation.util.toErrorState
import domain.dog.DogCreateUseCase
import domain.dog.DogLookupUseCase
import domain.dog.DogUpdateUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.reports.config.ReportConfig
import app.session2.BravoToSession
import reports.state.DogDetailState
import reports.state.ReportItemState
import retrofit2.HttpException
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class BravoToReportDetailsViewModel(
    val context: Context,
    val config: ReportConfig,
    val getDog: DogCreateUseCase,
    val getReport: DogLookupUseCase,
    val flagDogAsFoundUseCase: DogUpdateUseCase,
    session: BravoToSession
) : BaseViewModel() {

    @JvmField
    val reportLiveData: MutableLiveData<DogDetailState> = MutableLiveData()
    @JvmField
    val dogLiveData: MutableLiveData<Dog> = MutableLiveData()
    @JvmField
    val reportItems = DogListState<ListItem>()
    @JvmField
    val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField
    val reportNotFoundLiveData = MutableLiveData<Boolean>()

    @JvmField
    val navigationLiveData: MutableLiveData<ReportDetailsAction> =
        MutableLiveData<ReportDetailsAction>()

    /**
     * Calling this again fetches the report anew and clears reportItems before refilling them, so
     * rows are replaced, not appended.
     */
    fun init(reportId: String) {
        viewModelScope.launch(exceptionHandler) {
            reportLiveData.value = fetchReport(reportId)
            reportLiveData.value?.report?.let { report ->
                report.dogInfo?.let { items ->
                    reportItems.clear()
                    reportItems.addAll(items.map {
                        ReportItemState(it)
                    })
                }
            }

            // Unlike the report fetch, this lookup is not wrapped in withContext(Dispatchers.IO).
            // A report without a dogId leaves dogLiveData unchanged.
            reportLiveData.value?.report?.dogId?.let {
                dogLiveData.value = getDog.repository.getDog(it)
            }
        }
    }

    private suspend fun fetchReport(reportId: String): DogDetailState {
        // Loading is set back to false here only when the fetch succeeds; if it throws, the
        // exception handler clears it.
        this.loadingLiveData.value = true
        val report = withContext(Dispatchers.IO) {
            getReport.repository.getReport(reportId)
        }
        this.loadingLiveData.value = false
        return DogDetailState(report)
    }

    /**
     * Does nothing until a report has loaded. The intent is pinned to the Maps package, and the
     * new-task flag lets it start from a context that is not an Activity.
     */
    fun openStreetView() {
        reportLiveData.value?.report?.let {
            val gmmIntentUri =
                Uri.parse("google.streetview:cbll=${it.lat},${it.lon}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)
        }

    }

    val exceptionHandler: CoroutineExceptionHandler = ReportExceptionHandler()

    private inner class ReportExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorInfo = exception.toErrorState()

            AppLogger.logError(exception, errorInfo.debugMessage)

            // Only an HTTP 404 sets reportNotFoundLiveData; other HTTP codes and non-HTTP errors
            // produce an error snackbar instead.
            if (exception is HttpException && exception.code() == 404) {
                reportNotFoundLiveData.value = true
            } else {
                sendUiMessage(
                    SnackbarMessage(errorInfo.errorResId, SnackbarMessage.Severity.ERROR, 0)
                )
            }

            loadingLiveData.value = false
        }

    }
}
