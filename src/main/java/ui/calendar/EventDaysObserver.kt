package ui.calendar

import androidx.lifecycle.Observer
import org.threeten.bp.LocalDate

/**
 * Marks the loaded days with events on the fragment's calendar.
 */
class EventDaysObserver(
    private val decorator: CalendarDayDecorator,
    private val fragment: CalendarFragment
) : Observer<MutableList<LocalDate>> {
    override fun onChanged(value: MutableList<LocalDate>) {
        decorator.eventDays = value
        fragment.binding.calendarView.invalidateDecorators()
    }
}
