/*
 * Binds an add-vaccination form layout to AddVaccinationViewModel. The form has a custom-name
 * input, a vaccine-name autocomplete, a start and an end date input and a submit button. Seven
 * observed slots (0 to 6) map onto dirty bits through onFieldChange. executeBindings snapshots
 * those bits, re-reads only the affected LiveData and UiDate values, re-registers observers and
 * pushes text, visibility, date limits and the button's enabled state into the views. Two
 * InverseBindingListeners carry typed text back into the view model's MutableLiveData, the button
 * click calls submit, and every change of mDirtyFlags after construction is made under
 * synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import health.DateAdapters;
import app.binding4.UiDate;
import app.vaccination.add.AddVaccinationViewModel;
import adapters.ViewBindingAdapters;

public class DateFormBinding2 extends AutocompleteFormBinding implements ClickListener.ClickCallback {
    /**
     * Gives the appBarLayout and toolbar ids the binding-array indices 8 and 9, so mapBindings can
     * place those views by id.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextInputLayout imageFrame;
    public final TextInputEditText inputLayout;
    public final TextInputEditText endDateInput;
    public final TextView endDateTitle;
    public final TextInputEditText startDateInput;
    public final View.OnClickListener handler0;
    /**
     * Two-way path for inputLayout: each text change copies the current text into the view model's
     * customVaccineName. If the view model or that LiveData is null, the edit is dropped. The
     * listener is attached only on a full rebind (bit 0x400).
     */
    public InverseBindingListener firstDateWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(inputLayout);
            AddVaccinationViewModel viewModel = DateFormBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                MutableLiveData<String> customVaccineName = viewModel.getCustomVaccineName();
                boolean customVaccineNameJavaLangObjectNull = false;

                customVaccineNameJavaLangObjectNull = (customVaccineName) != (null);
                if (customVaccineNameJavaLangObjectNull) {

                    customVaccineName.setValue(((String) (value)));
                }
            }
        }
    };
    /**
     * Works like firstDateWatcher, but reads autoComplete and writes into vaccineName.
     */
    public InverseBindingListener secondDateWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(autoComplete);
            AddVaccinationViewModel viewModel = DateFormBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                MutableLiveData<String> vaccineName = viewModel.getVaccineName();
                boolean vaccineNameJavaLangObjectNull = false;

                vaccineNameJavaLangObjectNull = (vaccineName) != (null);
                if (vaccineNameJavaLangObjectNull) {

                    vaccineName.setValue(((String) (value)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x400. Source
     * bits: 0x1 customVaccineName, 0x2 expiry UiDate, 0x4 doseCount, 0x8 vaccineName, 0x10
     * dateGiven LiveData, 0x20 expiryDate LiveData, 0x40 dateGiven UiDate, 0x80 view model, 0x100
     * field 4 of the expiry UiDate, 0x200 field 4 of a dateGiven source, 0x400 full rebind. Bits
     * from 0x800 up are added only to the local copy inside executeBindings, to record derived
     * results.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public DateFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten views are mapped from the inflated tree: indices 0 to 7 come from the layout's
        // binding tags, and 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DateFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding uses, matching the ids 0 to 6 handled
        // by onFieldChange.
        super(bindingComponent, root, 7, ((AppBarLayout) bindings[8]), ((Button) bindings[7]), ((Toolbar) bindings[9]), ((AutoCompleteTextView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.endDateTitle = ((TextView) bindings[2]);
        this.endDateTitle.setTag(null);
        this.imageFrame = ((TextInputLayout) bindings[3]);
        this.imageFrame.setTag(null);
        this.inputLayout = ((TextInputEditText) bindings[4]);
        this.inputLayout.setTag(null);
        this.startDateInput = ((TextInputEditText) bindings[5]);
        this.startDateInput.setTag(null);
        this.endDateInput = ((TextInputEditText) bindings[6]);
        this.endDateInput.setTag(null);

        button.setTag(null);

        autoComplete.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Callback id 1 routes the button click to _internalCallbackOnClick. This binding has one
        // click callback, so the id isn't checked there.
        this.handler0 = new ClickListener(this, 1);
        // Sets the dirty bits to the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(AddVaccinationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 makes the next pass re-read every LiveData taken from the view model, since
            // each must now come from the new instance.
            mDirtyFlags |= 0x80L;
        }
        // 16 is the same variable id that setVariable checks for the view model.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View sourceView) {
        // Submit handler: with no view model bound, the click does nothing.
        AddVaccinationViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submit();
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock, so that bits set by observers while this pass runs
        // stay in mDirtyFlags for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddVaccinationViewModel viewModel = this.viewModel;
        LiveData customVaccineName;
        boolean customNameVisible;
        boolean hasDoses;
        String vaccineNameValue;
        LiveData dateGiven;
        UiDate expiryDateValue;
        boolean dateGivenNotNull;
        boolean expiryDateNotNull;
        String customVaccineNameValue;
        UiDate dateGivenValue;
        // Each bit of dirtyFlags marks an observed value; only the expressions depending on set bits are re-evaluated.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x481 means customVaccineName changed, the view model was replaced, or a full rebind
            // is pending. Re-registering slot 0 moves the observer to whatever LiveData the
            // current view model returns, or drops it when that is null.
            if ((dirtyFlags & 0x481L) != 0) {
                customVaccineName = viewModel != null ? viewModel.getCustomVaccineName() : null;
                updateLiveDataRegistration(0, customVaccineName);
                customVaccineNameValue = customVaccineName != null ? (String) customVaccineName.getValue() : null;
            } else {
                customVaccineName = null;
                customVaccineNameValue = null;
            }
            // 0x6d5 covers every source the button state depends on (custom name, dose count, date
            // given, view model, full rebind), so the dose count is re-read for any of them.
            long doseCountFlags = dirtyFlags & 0x6d5L;
            if (doseCountFlags != 0) {
                LiveData doseCount = viewModel != null ? viewModel.getDoseCount() : null;
                updateLiveDataRegistration(2, doseCount);
                // A null dose count unboxes to 0. Example: doseCount null gives doseCountValue 0,
                // so hasDoses is false, customNameVisible is true when 0x484 is set, and bit 0x800
                // is added below.
                int doseCountValue = ViewDataBinding.safeUnbox(doseCount != null ? (Integer) doseCount.getValue() : null);
                customNameVisible = (dirtyFlags & 0x484L) != 0 && doseCountValue == 0;
                hasDoses = doseCountValue > 0;
                if (doseCountFlags != 0) {
                    // Records the dose outcome as a derived bit: 0x1000 when hasDoses, 0x800
                    // otherwise. Later blocks test 0x800 to decide whether the custom name must be
                    // checked.
                    dirtyFlags |= hasDoses ? 0x1000L : 0x800L;
                }
            } else {
                hasDoses = false;
                customNameVisible = false;
            }
            // 0x488 means vaccineName changed, the view model was replaced, or a full rebind is
            // pending.
            if ((dirtyFlags & 0x488L) != 0) {
                LiveData vaccineName = viewModel != null ? viewModel.getVaccineName() : null;
                updateLiveDataRegistration(3, vaccineName);
                vaccineNameValue = vaccineName != null ? (String) vaccineName.getValue() : null;
            } else {
                vaccineNameValue = null;
            }
            // 0x7f2 covers both date LiveData objects, both UiDate values, their field-4 changes,
            // the view model and a full rebind. Each date is registered twice, the LiveData in
            // slot 4 or 5 and the UiDate it holds in slot 6 or 1, so a change inside the held
            // UiDate also marks bits.
            if ((dirtyFlags & 0x7f2L) != 0) {
                LiveData expiryDate;
                if (viewModel != null) {
                    dateGiven = viewModel.getDateGiven();
                    expiryDate = viewModel.getExpiryDate();
                } else {
                    expiryDate = null;
                    dateGiven = null;
                }
                updateLiveDataRegistration(4, dateGiven);
                updateLiveDataRegistration(5, expiryDate);
                dateGivenValue = dateGiven != null ? (UiDate) dateGiven.getValue() : null;
                updateRegistration(6, dateGivenValue);
                expiryDateValue = expiryDate != null ? (UiDate) expiryDate.getValue() : null;
                updateRegistration(1, expiryDateValue);
                // 0x6f2 leaves out 0x100 (expiry field 4), so that change alone doesn't recompute
                // minDate. Whether dateGiven is present is recorded as 0x100000 (present) or
                // 0x80000 (null).
                long dateGivenFlags = dirtyFlags & 0x6f2L;
                if (dateGivenFlags != 0) {
                    dateGivenNotNull = dateGivenValue != null;
                    if (dateGivenFlags != 0) {
                        dirtyFlags |= dateGivenNotNull ? 0x100000L : 0x80000L;
                    }
                } else {
                    dateGivenNotNull = false;
                }
                // The mirror of the dateGiven check: 0x5f2 leaves out 0x200 and records the expiry
                // as 0x10000 when not null, 0x8000 when null.
                long expiryDateFlags = dirtyFlags & 0x5f2L;
                if (expiryDateFlags != 0) {
                    expiryDateNotNull = expiryDateValue != null;
                    if (expiryDateFlags != 0) {
                        dirtyFlags |= expiryDateNotNull ? 0x10000L : 0x8000L;
                    }
                } else {
                    expiryDateNotNull = false;
                }
            } else {
                expiryDateValue = null;
                dateGivenValue = null;
                dateGiven = null;
                dateGivenNotNull = false;
                expiryDateNotNull = false;
            }
        } else {
            customVaccineName = null;
            vaccineNameValue = null;
            hasDoses = false;
            expiryDateValue = null;
            dateGivenValue = null;
            customNameVisible = false;
            dateGiven = null;
            customVaccineNameValue = null;
            dateGivenNotNull = false;
            expiryDateNotNull = false;
        }
        // Example: an expiry UiDate is present and 0x10000 is set, so maxDate takes its Date. The
        // check further down clears it again when no start-date source changed or the expiry is
        // null.
        Date maxDate = (dirtyFlags & 0x10000L) != 0 && expiryDateValue != null ? expiryDateValue.getDate() : null;
        boolean customNameNotNull;
        Date dateGivenDate;
        // Second stage, driven by derived bits: 0x800 (no doses) requires the custom name, and
        // 0x100000 (date given present) needs its Date. Values are fetched again because the first
        // stage leaves them null when their own bits are clear.
        if ((dirtyFlags & 0x100800L) != 0) {
            long noDosesFlags = dirtyFlags & 0x800L;
            if (noDosesFlags != 0) {
                if (viewModel != null) {
                    customVaccineName = viewModel.getCustomVaccineName();
                }
                updateLiveDataRegistration(0, customVaccineName);
                if (customVaccineName != null) {
                    customVaccineNameValue = (String) customVaccineName.getValue();
                }
                // Records whether a custom name exists: 0x40000 when not null, 0x20000 when null.
                customNameNotNull = customVaccineNameValue != null;
                if (noDosesFlags != 0) {
                    dirtyFlags |= customNameNotNull ? 0x40000L : 0x20000L;
                }
            } else {
                customNameNotNull = false;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    dateGiven = viewModel.getDateGiven();
                }
                updateLiveDataRegistration(4, dateGiven);
                if (dateGiven != null) {
                    dateGivenValue = (UiDate) dateGiven.getValue();
                }
                updateRegistration(6, dateGivenValue);
                dateGivenDate = dateGivenValue != null ? dateGivenValue.getDate() : null;
            } else {
                dateGivenDate = null;
            }
        } else {
            customNameNotNull = false;
            dateGivenDate = null;
        }
        // maxDate survives only if a start-date source changed and the expiry is not null.
        if ((dirtyFlags & 0x5f2L) == 0 || !expiryDateNotNull) {
            maxDate = null;
        }
        Date minDate;
        // minDate is the given Date, but only when a given date exists and an end-date source
        // changed.
        if ((dirtyFlags & 0x6f2L) != 0) {
            minDate = dateGivenNotNull ? dateGivenDate : null;
        } else {
            minDate = null;
        }
        boolean dateGivenSet;
        boolean canSave;
        // With no doses, saving needs a non-empty custom name. Example: a custom name of "" gives
        // empty true and canSave false, while "abc" gives canSave true. dateGivenSet starts true
        // here and is narrowed below.
        if ((dirtyFlags & 0x40000L) != 0) {
            boolean empty;
            if (customVaccineNameValue != null) {
                empty = customVaccineNameValue.isEmpty();
                dateGivenSet = true;
            } else {
                dateGivenSet = true;
                empty = false;
            }
            canSave = !empty;
        } else {
            dateGivenSet = true;
            canSave = false;
        }
        // The canSave value from the custom name counts only in the no-doses case with a non-null
        // name.
        if ((dirtyFlags & 0x800L) == 0 || !customNameNotNull) {
            canSave = false;
        }
        long buttonFlags = dirtyFlags & 0x6d5L;
        // Any dose makes canSave true regardless of the custom name. The outcome is recorded as
        // 0x4000 (true) or 0x2000 (false).
        if (buttonFlags != 0) {
            if (hasDoses) {
                canSave = true;
            }
            if (buttonFlags != 0) {
                dirtyFlags |= canSave ? 0x4000L : 0x2000L;
            }
        } else {
            canSave = false;
        }
        // When saving is otherwise allowed, the date given decides: if it yields no Date,
        // dateGivenSet becomes false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                dateGiven = viewModel.getDateGiven();
            }
            updateLiveDataRegistration(4, dateGiven);
            if (dateGiven != null) {
                dateGivenValue = (UiDate) dateGiven.getValue();
            }
            updateRegistration(6, dateGivenValue);
            if ((dateGivenValue != null ? dateGivenValue.getDate() : dateGivenDate) == null) {
                dateGivenSet = false;
            }
        } else {
            dateGivenSet = false;
        }
        long enabledFlags = dirtyFlags & 0x6d5L;
        // Example: doseCount 2 and a date given with a Date give canSave true and dateGivenSet
        // true, so the button is enabled. doseCount 0 with a custom name of "" disables it
        // whatever the date.
        boolean saveEnabled = enabledFlags != 0 && canSave ? dateGivenSet : false;
        // Both views receive customNameVisible, which can be true only when the dose count is 0.
        if ((dirtyFlags & 0x484L) != 0) {
            ViewBindingAdapters.setInvisibleViewGone(this.endDateTitle, customNameVisible);
            ViewBindingAdapters.setInvisibleViewGone(this.imageFrame, customNameVisible);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // TextViewBindingAdapter.setText leaves text that already matches alone, so echoing
            // back the value the watcher just wrote doesn't move the cursor or loop.
            TextViewBindingAdapter.setText(this.inputLayout, customVaccineNameValue);
        }
        // The watchers and the click handler never change, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputLayout, null, null, null, firstDateWatcher);
            this.button.setOnClickListener(this.handler0);
            TextViewBindingAdapter.setTextWatcher(this.autoComplete, null, null, null, secondDateWatcher);
        }
        if ((dirtyFlags & 0x5f2L) != 0) {
            // The start input gets the given date with maxDate (the expiry Date) as its last
            // argument. The end input gets the expiry date with minDate (the given Date) as its
            // third argument.
            DateAdapters.setDate(startDateInput, dateGivenValue, null, maxDate);
        }
        if ((dirtyFlags & 0x6f2L) != 0) {
            DateAdapters.setDate(endDateInput, expiryDateValue, minDate, null);
        }
        if (enabledFlags != 0) {
            button.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.autoComplete, vaccineNameValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x400, which every first-stage mask in executeBindings
            // includes, so every expression is re-evaluated.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, java.lang.Object obj, int fieldId) {
        // Slot ids follow the registration calls: 0 customVaccineName, 1 expiry UiDate, 2
        // doseCount, 3 vaccineName, 4 dateGiven LiveData, 5 expiryDate LiveData, 6 dateGiven
        // UiDate. Returning true tells the base class the change needs a rebind.
        switch (id) {
            case 0: {
                return onChangeViewModelCustomVaccineName((MutableLiveData<String>) obj, fieldId);
            }
            case 1: {
                return onChangeViewModelCustomVaccineNameViewModelExpiryDate((UiDate) obj, fieldId);
            }
            case 2: {
                return onChangeViewModelCustomVaccineNameViewModelDoseCount((MutableLiveData<Integer>) obj, fieldId);
            }
            case 3: {
                return onChangeViewModelCustomVaccineNameViewModelVaccineName((MutableLiveData<String>) obj, fieldId);
            }
            case 4: {
                return onChangeViewModelCustomVaccineNameViewModelDateGiven((MutableLiveData<UiDate>) obj, fieldId);
            }
            case 5: {
                return onChangeViewModelCustomVaccineNameViewModelExpiryDate((MutableLiveData<UiDate>) obj, fieldId);
            }
            case 6: {
                return onChangeViewModelCustomVaccineNameViewModelDateGiven((UiDate) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineName(MutableLiveData<String> ViewModelCustomVaccineName, int fieldId) {
        // fieldId 0 means the observed object itself changed; other field ids are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelDoseCount(MutableLiveData<Integer> ViewModelCustomVaccineNameViewModelDoseCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelVaccineName(MutableLiveData<String> ViewModelCustomVaccineNameViewModelVaccineName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelDateGiven(MutableLiveData<UiDate> ViewModelCustomVaccineNameViewModelDateGiven, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelDateGiven(UiDate ViewModelCustomVaccineNameViewModelDateGiven, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelExpiryDate(UiDate ViewModelCustomVaccineNameViewModelExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomVaccineNameViewModelExpiryDate(MutableLiveData<UiDate> ViewModelCustomVaccineNameViewModelExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        // Only variable id 16 (the view model) is accepted; any other id returns false and changes
        // nothing.
        if (16 == variableId) {
            setViewModel((AddVaccinationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
