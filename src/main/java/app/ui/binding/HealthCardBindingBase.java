/*
 * Holds the calendar layout's views as final fields, set once in the constructor: the included
 * toolbar's binding, the bottom sheet frame, the MaterialCalendarView and the main constraint
 * layout. It also holds a nullable CalendarViewModel variable. The concrete binding that
 * DataBindingUtil builds for fragment_bravoto_calendar implements setViewModel. getViewModel
 * returns the field, which stays null until an implementation writes it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import ui.calendar.CalendarViewModel;

/**
 * Base of the health calendar layout: toolbar include, month view, and the bottom sheet that
 * holds the selected day's treatments. HealthCardBinding is the implementation.
 */
public abstract class HealthCardBindingBase extends ViewDataBinding {
    /**
     * A binding for the included toolbar layout, not a view; the toolbar's views are reached
     * through it.
     */
    @NonNull
    public final FormToolbarBinding2 actionBar;
    @NonNull
    public final android.widget.FrameLayout bottomSheet;
    @NonNull
    public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout main;
    @Nullable
    public CalendarViewModel viewModel;

    public HealthCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FormToolbarBinding2 actionBar
        , android.widget.FrameLayout bottomSheet
        , com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView
        , androidx.constraintlayout.widget.ConstraintLayout main
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bottomSheet = bottomSheet;
        this.calendarView = calendarView;
        this.main = main;
    }

    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

    @Nullable
    public CalendarViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HealthCardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding for fragment_bravoto_calendar as this base type; the parent
        // and attach flag go straight to DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bravoto_calendar, root, attachToRoot);
    }
}
