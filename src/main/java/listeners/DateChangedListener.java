/*
 * Forwards each day selection of a MaterialCalendarView to one callback, tagged with the source id
 * given at construction, so a callback shared by several listeners can tell by id which one fired.
 */
package listeners;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * A binding's date-selected listener: hands the tap, with its source id, to the binding.
 */
public final class DateChangedListener implements OnDateSelectedListener {

    public interface DateChangedCallback {
        void _internalCallbackOnDateSelected(int sourceId, MaterialCalendarView widget, CalendarDay date, boolean selected);
    }

    private final DateChangedCallback callback;

    private final int sourceId;

    public DateChangedListener(DateChangedCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Called once per selection event; the widget, day and selected flag pass through
        // unchanged.
        callback._internalCallbackOnDateSelected(sourceId, widget, date, selected);
    }
}
