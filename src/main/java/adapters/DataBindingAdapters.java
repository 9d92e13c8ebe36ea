package adapters;

import androidx.annotation.Nullable;

import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;

import java.util.Date;

import app.utils.DateFormatKt;

/**
 * Binding adapters the generated bindings call for the dog/report info rows and dates.
 */
public final class DataBindingAdapters {

    private DataBindingAdapters() {
    }

    /** The row's label. */
    public static void setTitle(DogDetailInfoItem item, @Nullable String title) {
        item.setTitle(title);
    }

    /** The row's value. */
    public static void setValue(DogDetailInfoItem item, @Nullable String value) {
        item.setSubTitle(value);
    }

    /** The date in the pattern, in the default locale and time zone; null for no date. */
    @Nullable
    public static String formatDate(@Nullable Date date, String pattern) {
        return DateFormatKt.formatDate(date, pattern);
    }
}
