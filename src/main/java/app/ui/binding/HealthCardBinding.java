/*
 * Wires a month calendar, a floating action button and an included form_toolbar binding to
 * CalendarViewModel. The calendar shows viewModel.selectedDate. Tapping a day writes it back into
 * that LiveData, a month change asks the view model to load that month, and the button navigates
 * to AddTreatmentFragment with the health card id. Pending checks, invalidation and the lifecycle
 * owner are all passed on to the included toolbar binding, and its pass runs at the end of each
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Reflection;

import com.beltarex.bravoto.R;

/**
 * Binds ui.calendar.CalendarViewModel to a calendar, a floating action button and an included
 * form_toolbar. Dirty bits: 0x1 included binding, 0x2 viewModel.selectedDate, 0x4 viewModel, 0x8
 * full invalidation.
 */
public class HealthCardBinding extends HealthCardBindingBase
        implements callback.ClickListener.ClickCallback,
        listeners.DateChangedListener.DateChangedCallback,
        listeners.MonthChangedListener.MonthChangedCallback {
    /**
     * The root, slot 0, contains one include: form_toolbar, whose binding lands in slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * main and bottomSheet have ids but no expressions; they fill slots 4 and 5 for the base
     * constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                        new String[] {"form_toolbar"},
                        new int[] {3},
                        new int[] {R.layout.form_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 4);
        sViewsWithIds.put(R.id.bottomSheet, 5);
    }

    /**
     * The floating action button, slot 2; its listener is mCallback5.
     */
    @Nullable
    public final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView21;
    /**
     * mCallback3, mCallback4 and mCallback5 carry source ids 1, 2 and 3 and are attached only on a
     * full-invalidation pass.
     */
    public final com.prolificinteractive.materialcalendarview.OnDateSelectedListener mCallback3;
    public final com.prolificinteractive.materialcalendarview.OnMonthChangedListener mCallback4;
    /**
     * Replaced by 0x8 through invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener mCallback5;

    public HealthCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HealthCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed objects: local field 0 is the included binding and 1 is the selectedDate
        // LiveData.
        super(bindingComponent, root, 2
                , (app.ui.binding.FormToolbarBinding2) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                );

        // Links the toolbar binding to this one so that its changes are reported here.
        setContainedBinding(this.actionBar);
        this.calendarView.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView21 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView21.setTag(null);

        setRootTag(root);
        this.mCallback5 = new callback.ClickListener(this, 3);
        this.mCallback3 = new listeners.DateChangedListener(this, 1);
        this.mCallback4 = new listeners.MonthChangedListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts as pending here.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 16 is the view model; other ids report false.
        if (16 == variableId) {
            setViewModel((ui.calendar.CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ui.calendar.CalendarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xe mask, so a new view model re-reads selectedDate and moves the slot
            // 1 registration.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes its LiveData with the same owner.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeIncludedBinding(app.ui.binding.FormToolbarBinding2 IncludedBinding, int fieldId) {
        // Bit 0x1 is outside every mask in executeBindings; the toolbar binding's own pass, run at
        // the end, handles its changes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(androidx.lifecycle.MutableLiveData<org.threeten.bp.LocalDate> ViewModelSelectedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((app.ui.binding.FormToolbarBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedDate((androidx.lifecycle.MutableLiveData<org.threeten.bp.LocalDate>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.calendar.CalendarViewModel viewModel = this.viewModel;
        org.threeten.bp.LocalDate viewModelSelectedDateGet = null;

        // 0xe is selectedDate, viewModel or full invalidation; with no view model the calendar
        // gets null.
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData viewModelSelectedDate = null;
                if (viewModel != null) {
                    // read viewModel.selectedDate
                    viewModelSelectedDate = viewModel.getSelectedDate();
                }
                updateLiveDataRegistration(1, viewModelSelectedDate);

                if (viewModelSelectedDate != null) {
                    // read viewModel.selectedDate.getValue()
                    viewModelSelectedDateGet = (org.threeten.bp.LocalDate) viewModelSelectedDate.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a tapped day stored by the date callback sets 0x2, so this writes the same
            // day back to the calendar.
            this.calendarView.setSelectedDate(viewModelSelectedDateGet);
        }
        // Listeners are set only on a full invalidation, which the constructor requests;
        // setViewModel does not attach them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.calendarView.setOnDateChangedListener(mCallback3);
            this.calendarView.setOnMonthChangedListener(mCallback4);
            this.mboundView21.setOnClickListener(mCallback5);
        }
        // The toolbar's pass runs every time, after this binding's own views.
        executeBindingsOn(actionBar);
    }

    /**
     * sourceId is not checked; mCallback5, id 3, is the only click callback here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

            // localize variables for thread safety
            // viewModel
            ui.calendar.CalendarViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // healthCardId is read as a plain field of the view model.
                String healthCardId = viewModel.healthCardId;
                if (healthCardId == null) {
                    // healthCardId is read before it was set
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("healthCardId");
                    // throwUninitializedPropertyAccessException never returns; throw null only
                    // ends the branch for the Java compiler.
                    throw null;
                }
                // The bundle carries route "health_card" and content_id set to the card id; the
                // trailing false and 4 are passed as they stand.
                app.util.UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(),
                        Reflection.getOrCreateKotlinClass(app.addtreatment.AddTreatmentFragment.class),
                        androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("route", "health_card"), new kotlin.Pair<>("content_id", healthCardId)),
                        false, 4);
            }
    }

    /**
     * A tapped day becomes the view model's selected date.
     */
    @Override
    public final void _internalCallbackOnDateSelected(int sourceId, com.prolificinteractive.materialcalendarview.MaterialCalendarView widget,
                                                      com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        ui.calendar.CalendarViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Writing selectedDate marks 0x2 through slot 1, so the calendar is set to the same
            // day again on the next pass; the selected argument is not consulted.
            viewModel.getSelectedDate().setValue(date.getDate());
        }
    }

    /**
     * A month shown for the first time loads its days with events.
     */
    @Override
    public final void _internalCallbackOnMonthChanged(int sourceId, com.prolificinteractive.materialcalendarview.MaterialCalendarView widget,
                                                      com.prolificinteractive.materialcalendarview.CalendarDay date) {
        ui.calendar.CalendarViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Runs for every month change the calendar reports, passing the CalendarDay converted
            // by getDate.
            viewModel.loadDaysWithEvents(date.getDate());
        }
    }
}
