/*
 * Forwards each month change of a MaterialCalendarView to one callback, adding the source id given
 * at construction so a callback shared by several listeners can tell which one fired.
 */
package listeners;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

/**
 * A binding's month-changed listener: hands the change, with its source id, to the binding.
 */
public final class MonthChangedListener implements OnMonthChangedListener {

    public interface MonthChangedCallback {
        void _internalCallbackOnMonthChanged(int sourceId, MaterialCalendarView widget, CalendarDay date);
    }

    private final MonthChangedCallback callback;

    private final int sourceId;

    public MonthChangedListener(MonthChangedCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Widget and day pass through unchanged; the listener keeps no state beyond its two final
        // fields.
        callback._internalCallbackOnMonthChanged(sourceId, widget, date);
    }
}
