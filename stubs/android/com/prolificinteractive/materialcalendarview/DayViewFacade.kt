// Stand-in for the material-calendarview library (com.prolificinteractive:material-calendarview 2.x),
// which the registry doesn't serve. Only the members the app calls.
package com.prolificinteractive.materialcalendarview

import android.graphics.drawable.Drawable

/** What a [DayViewDecorator] sets on a day cell; [MaterialCalendarView] applies it to the cell. */
class DayViewFacade internal constructor() {

    internal var backgroundDrawable: Drawable? = null

    fun setBackgroundDrawable(drawable: Drawable) {
        backgroundDrawable = drawable
    }
}
