// Stand-in for the material-calendarview library (com.prolificinteractive:material-calendarview 2.x),
// which the registry doesn't serve. Only the members the app calls.
package com.prolificinteractive.materialcalendarview

/** Told when the user taps a day of a [MaterialCalendarView]. */
fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
