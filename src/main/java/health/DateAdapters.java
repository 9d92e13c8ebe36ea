package health;

import android.app.DatePickerDialog;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.binding4.UiDate;

/**
 * Binding adapter for a date field: shows the UiDate in its own format and, on a tap, lets the
 * user pick a new day between minDate and maxDate (either may be null for no bound).
 */
public final class DateAdapters {

    private DateAdapters() {
    }

    public static void setDate(TextInputEditText view, @Nullable UiDate uiDate, @Nullable Date minDate, @Nullable Date maxDate) {
        view.setText(format(uiDate));
        if (uiDate == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            if (uiDate.getDate() != null) {
                calendar.setTime(uiDate.getDate());
            }
            DatePickerDialog dialog = new DatePickerDialog(view.getContext(), (picker, year, month, dayOfMonth) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                uiDate.setDate(picked.getTime());
                view.setText(format(uiDate));
                // The bindings observe the UiDate itself, so the new day reaches them here.
                uiDate.notifyChange();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (minDate != null) {
                dialog.getDatePicker().setMinDate(minDate.getTime());
            }
            if (maxDate != null) {
                dialog.getDatePicker().setMaxDate(maxDate.getTime());
            }
            dialog.show();
        });
    }

    private static String format(@Nullable UiDate uiDate) {
        if (uiDate == null || uiDate.getDate() == null) {
            return "";
        }
        return new SimpleDateFormat(uiDate.getFormatPattern(), Locale.getDefault()).format(uiDate.getDate());
    }
}
