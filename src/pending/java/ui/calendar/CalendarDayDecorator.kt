package ui.calendar

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.beltarex.bravoto.R
import org.threeten.bp.LocalDate

class CalendarDayDecorator(resources: Resources) : ie.h_2 {

    /**
     * Empty until assigned, so no day is decorated before then.
     */
    var eventDays = listOf<LocalDate>()

    /**
     * Tinted once and shared by every decorated day.
     */
    val eventDrawable: Drawable = resources
        .getDrawable(R.drawable.day_with_event_bg, null)
        .apply { setTint(resources.getColor(R.color.colorPrimary, null)) }

    override fun a(view: ie.i_2) {
        view.setBackgroundDrawable(eventDrawable)
    }

    // A day is decorated when it falls on one of the event dates
    override fun b(day: ie.b_2): Boolean {
        // Linear scan over eventDays for each day checked, matching on year, month and day only.
        return eventDays.any {
            it.year == day.q.year && it.month.value == day.q.monthValue && it.dayOfMonth == day.q.dayOfMonth
        }
    }
}
