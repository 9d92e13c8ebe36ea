package ui.calendar

import androidx.lifecycle.MutableLiveData
import app.di.factory2.GetDaysWithEventsUseCase
import app.logging.AppLogger
import app.analytics.AnalyticsTracker
import app.presentation.util.toErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.threeten.bp.LocalDate
import retrofit2.HttpException
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class CalendarViewModel(
    val bravotoAnalytics: AnalyticsTracker,
    val getDaysWithEventsUseCase: GetDaysWithEventsUseCase,
) : BaseViewModel() {
    /**
     * The fragment sets this before any load; reading it earlier throws.
     */
    lateinit var healthCardId: String

    val selectedDate = MutableLiveData<LocalDate>()

    val daysWithEvents = MutableLiveData<MutableList<LocalDate>>()
    val exceptionHandler: CoroutineExceptionHandler = CalendarExceptionHandler(viewModel = this)

    override fun initialize() {
        super.initialize()
        // A session is sent only for logged-in users.
        bravotoAnalytics.run {
            if (session().isLoggedIn) {
                tracker().sendSession()
            }
        }
    }

    /**
     * This catches failures from coroutines launched with it, such as the fragment's load of days
     * with events.
     */
    private class CalendarExceptionHandler(private val viewModel: CalendarViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = exception.toErrorState()
            AppLogger.error(exception, error.debugMessage)
            // HTTP failures are only logged; every other failure also raises an error snackbar.
            if (exception !is HttpException) {
                viewModel.sendUiMessage(SnackbarMessage(error.errorResId, SnackbarMessage.Severity.ERROR))
            }
        }
    }
}
