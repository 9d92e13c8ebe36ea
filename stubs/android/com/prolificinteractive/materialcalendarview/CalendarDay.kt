// Stand-in for the material-calendarview library (com.prolificinteractive:material-calendarview 2.x),
// which the registry doesn't serve. Only the members the app calls.
package com.prolificinteractive.materialcalendarview

import org.threeten.bp.LocalDate

/** One day shown by [MaterialCalendarView]. */
data class CalendarDay(val date: LocalDate)
