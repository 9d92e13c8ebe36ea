/*
 * Binds a treatment edit form: an ItemViewModel's state LiveData supplies a UiTreatment whose name
 * fills the first input and whose start and end UiDate values fill the other two through
 * DateAdapters. Three registrations are observed, the state LiveData and the two UiDate objects,
 * each raising its own dirtyFlags bit; setViewModel and invalidateAll add two more.
 * executeBindings snapshots and clears the bits, re-reads the state and rebinds only the inputs
 * whose masks match, re-registering the date observers as the dates are read again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.binding4.UiDate;
import health.DateAdapters;
import app.treatment.detail.ItemViewModel;
import app.dogs.treatment.UiTreatment;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.api.model.Treatment;

public class EditFormBinding extends ToolbarLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public EditFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, no included layouts: the root and three inputs are found by tag at 0 to 3,
        // the app bar and toolbar by id at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three registrations: start date (0), state LiveData (1),
        // due date (2).
        super(bindingComponent, root, 3, (AppBarLayout) bindings[4], (Toolbar) bindings[5]);

        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        //Assignment of UI widgets by their ID
        this.inputOne = (TextInputEditText) bindings[1];
        this.inputOne.setTag(null);
        this.inputTwo = (TextInputEditText) bindings[2];
        this.inputTwo.setTag(null);
        this.inputThree = (TextInputEditText) bindings[3];
        this.inputThree.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The field initializer sets -1L first; this call replaces it with the single full bit.
        invalidateAll();
    }

    // Other fields
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        //Model local variables - start
        String inputOneViewModelTreatmentName;
        UiDate date;
        UiDate dueDate;

        // localize variables for thread safety
        ItemViewModel mViewModel = this.mViewModel;
        // Variables that are updated or with observable access
        if ((dirtyFlags & 0x1fL) != 0) { //date(0) + state(1) + dueDate(2) + mViewModel(3) + all(4)

            LiveData viewModelState;
            if (mViewModel != null) {
                viewModelState = mViewModel.getTreatmentState();
            } else {
                viewModelState = null;
            }
            // Moves the id-1 observer to the current model's state LiveData (null without a
            // model); state emissions then reach onChangeViewModelState and set 0x2.
            updateLiveDataRegistration(1, viewModelState);

            UiTreatment viewModelStateValue;
            if (viewModelState != null) {
                // getValue returns the current value immediately, so an unset state leaves every
                // input bound in this pass with null.
                viewModelStateValue = (UiTreatment) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }

            // 0x1b covers start date, state, model or full changes. Example: if only the start
            // UiDate notifies, flags are 0x1, so only this branch and the inputTwo update run.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelStateValue != null) {
                    date = viewModelStateValue.getStartDateFormat(); //Read variable value nested class
                } else {
                    date = null;
                }
                // Registers the UiDate just read as field 0, so its own property changes set 0x1
                // without a new state emission.
                updateRegistration(0, date);
            } else {
                date = null;
            }

            // 0x1a leaves out both date bits, so date-only notifications never rewrite the name
            // field.
            if ((dirtyFlags & 0x1aL) != 0) {
                Treatment treatment;
                if (viewModelStateValue != null) {
                    treatment = viewModelStateValue.getTreatment();
                } else {
                    treatment = null;
                }
                // A state without a treatment leaves the name null.
                if (treatment != null) {
                    inputOneViewModelTreatmentName = treatment.getName();
                } else {
                    inputOneViewModelTreatmentName = null;
                }
            } else {
                inputOneViewModelTreatmentName = null;
            }

            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModelStateValue != null) {
                    dueDate = viewModelStateValue.getEndDateFormat(); //Read variable value nested class
                } else {
                    dueDate = null;
                }
                // Same pattern for the end date under field 2, whose changes set 0x4.
                updateRegistration(2, dueDate);
            } else {
                dueDate = null;
            }
        } else {
            dueDate = null;
            date = null;
            inputOneViewModelTreatmentName = null;
        }
        // Binding of resources and callbacks

        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.inputOne, inputOneViewModelTreatmentName);
        }

        if ((dirtyFlags & 0x1bL) != 0) {

            DateAdapters.setDate(this.inputTwo, date, null, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            DateAdapters.setDate(this.inputThree, dueDate, null, null);
        }
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // 0x8 is in all three masks, so a new model refreshes every input; 16 is the id
            // setVariable accepts.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps registration slots to their bits; only fieldId 0, a whole-object change, counts,
        // and true asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelStateDate((UiDate) object, fieldId);
            }
            case 1: {
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelStateDueDate((UiDate) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelStateDate(UiDate stateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateDueDate(UiDate stateDueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // No included layouts here, so only this binding's own bits decide.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full bit, dropping others; 0x10 is in every mask, so no update is lost.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Treatment name input.
     */
    @NonNull
    public final TextInputEditText inputOne;
    /**
     * Start date input, fed from getStartDateFormat.
     */
    @NonNull
    public final TextInputEditText inputTwo;
    /**
     * End date input, fed from getEndDateFormat.
     */
    @NonNull
    public final TextInputEditText inputThree;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (16 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
