/*
 * Marks the calendar days that appear in eventDays with a single shared background drawable. That
 * drawable is tinted once with colorPrimary when the decorator is built.
 */
package ui.calendar

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.beltarex.bravoto.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class CalendarDayDecorator(resources: Resources) : DayViewDecorator {

    var eventDays = listOf<LocalDate>()

    val eventDrawable: Drawable = resources
        .getDrawable(R.drawable.day_with_event_bg, null)
        .apply { setTint(resources.getColor(R.color.colorPrimary, null)) }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(eventDrawable)
    }

    // A day is decorated when it falls on one of the event dates
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Compares year, month number and day of month field by field. The whole list is scanned
        // for every day the calendar checks.
        return eventDays.any {
            it.year == day.date.year && it.month.value == day.date.monthValue && it.dayOfMonth == day.date.dayOfMonth
        }
    }
}
