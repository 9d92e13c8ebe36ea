/*
 * Holds the selected date and a growing list of days with events for one health card. Each month's
 * days are loaded from a use case on the IO dispatcher. The handler logs every failure and shows a
 * snackbar for all of them except HTTP errors.
 */
package ui.calendar

import androidx.lifecycle.MutableLiveData
import app.di.factory2.GetDaysWithEventsUseCase
import app.logging.AppLogger
import app.analytics.AnalyticsTracker
import app.presentation.util.toErrorState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
     * Must be set before loadDaysWithEvents is called. Reading it while unset throws inside the
     * coroutine.
     */
    lateinit var healthCardId: String

    val selectedDate = MutableLiveData<LocalDate>()

    val daysWithEvents = MutableLiveData<MutableList<LocalDate>>()
    val exceptionHandler: CoroutineExceptionHandler = CalendarExceptionHandler(viewModel = this)

    /**
     * Loads the days with events of the month of [month] and merges them into the known ones.
     */
    fun loadDaysWithEvents(month: LocalDate) {
        viewModelScope.launch(exceptionHandler) {
            // This snapshot is taken on the main thread before the switch to IO, and the merge
            // below compares against it.
            val daysWithEvents = this@CalendarViewModel.daysWithEvents.value ?: mutableListOf()
            withContext(Dispatchers.IO) {
                // The month is sent zero-based, so any March date goes as 2 with its year.
                val remoteDaysWithEvents = getDaysWithEventsUseCase.getDaysWithEvents(
                    cardId = healthCardId,
                    monthIso = month.monthValue - 1,
                    year = month.year
                )
                // Known [1 Mar, 5 Mar] plus remote [5 Mar, 9 Mar] gives [1 Mar, 5 Mar, 9 Mar],
                // keeping first-seen order.
                val joined = (daysWithEvents + remoteDaysWithEvents).distinct().toMutableList()
                // Posting only on change means observers are not woken when the month adds
                // nothing. postValue is used because this runs off the main thread.
                if (joined != daysWithEvents) {
                    this@CalendarViewModel.daysWithEvents.postValue(joined)
                }
            }
        }
    }

    private class CalendarExceptionHandler(private val viewModel: CalendarViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = exception.toErrorState()
            AppLogger.error(exception, error.debugMessage)
            // HTTP errors are logged only, with no snackbar.
            if (exception !is HttpException) {
                viewModel.sendUiMessage(SnackbarMessage(error.errorResId, SnackbarMessage.Severity.ERROR))
            }
        }
    }
}
