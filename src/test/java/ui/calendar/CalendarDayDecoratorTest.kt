package ui.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.YearMonth

// Robolectric for the view and the decorator's drawable.
@RunWith(RobolectricTestRunner::class)
class CalendarDayDecoratorTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun dayCells(view: View): List<TextView> = when {
        view is TextView && view.tag is CalendarDay -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { dayCells(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun exactlyTheDaysWithEventsOfTheShownMonthAreMarked() {
        val month = YearMonth.now()
        val decorator = CalendarDayDecorator(context.resources)
        decorator.eventDays = listOf(month.atDay(3), month.atDay(17), month.plusMonths(1).atDay(5))
        val calendar = MaterialCalendarView(context)

        calendar.addDecorator(decorator)

        val marked = dayCells(calendar).filter { it.background != null }.map { (it.tag as CalendarDay).date }
        assertEquals(listOf(month.atDay(3), month.atDay(17)), marked)
        assertEquals(month.lengthOfMonth(), dayCells(calendar).size)
    }

    @Test
    fun aTapOnADayTellsTheListenerThatDate() {
        val calendar = MaterialCalendarView(context)
        val selected = mutableListOf<CalendarDay>()
        calendar.setOnDateChangedListener { _, date, _ -> selected.add(date) }

        val tenth = YearMonth.now().atDay(10)
        dayCells(calendar).first { (it.tag as CalendarDay).date == tenth }.performClick()

        assertEquals(listOf(CalendarDay(tenth)), selected)
    }
}
