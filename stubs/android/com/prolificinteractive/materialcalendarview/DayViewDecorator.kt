// Stand-in for the material-calendarview library (com.prolificinteractive:material-calendarview 2.x),
// which the registry doesn't serve. Only the members the app calls.
package com.prolificinteractive.materialcalendarview

/** Decorates the day cells of a [MaterialCalendarView] for which [shouldDecorate] holds. */
interface DayViewDecorator {
    fun shouldDecorate(day: CalendarDay): Boolean
    fun decorate(view: DayViewFacade)
}
