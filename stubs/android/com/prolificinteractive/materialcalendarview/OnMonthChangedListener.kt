// Stand-in for the material-calendarview library (com.prolificinteractive:material-calendarview 2.x),
// which the registry doesn't serve. Only the members the app calls.
package com.prolificinteractive.materialcalendarview

/** Told when a [MaterialCalendarView] shows another month; [date] is the first day of that month. */
fun interface OnMonthChangedListener {
    fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay)
}
