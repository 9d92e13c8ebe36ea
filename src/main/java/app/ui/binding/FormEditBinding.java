/*
 * Displays a treatment's name, start date and end date from DeleteTreatmentViewModel's treatment
 * LiveData, one way only: this class installs no text watchers or click listeners. Notifications
 * arrive through onFieldChange, which ORs bits into mDirtyFlags. executeBindings takes the flags
 * under a lock, re-reads the UiTreatment and refreshes only the fields whose mask matches. The two
 * UiDate values are observed themselves, so a change inside either date refreshes its field
 * without a new LiveData value.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

/**
 * Binds app.vaccination.DeleteTreatmentViewModel.treatmentState into three text fields: treatment name, start date and
 * end date. Dirty bits: 0x1 renewalDate, 0x2 itemState, 0x4 endDate, 0x8 viewModel, 0x10 full
 * invalidation.
 */
public class FormEditBinding extends FormEditBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar and toolbar have ids but no expressions; they land in binding slots 4 and 5.
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    /**
     * Replaced by 0x10 through invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView1;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView2;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView3;


    public FormEditBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the text fields, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FormEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed objects, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask of executeBindings, so all three fields are rewritten.
            mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids report false.
        if (16 == variableId) {
            setViewModel((app.vaccination.DeleteTreatmentViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.vaccination.DeleteTreatmentViewModel ViewModel) {
        // viewModel is inherited from FormEditBindingBase; 0x8 is in every mask, so a new view
        // model refreshes all fields and moves the registrations.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    private boolean onChangeViewModelItemStateRenewalDate(app.binding4.UiDate ViewModelItemStateRenewalDate, int fieldId) {
        // Property id 0 means the whole object changed; a true return asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemState(androidx.lifecycle.MutableLiveData ViewModelItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemStateEndDate(app.binding4.UiDate ViewModelItemStateEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the start-date UiDate, 1 the treatmentState LiveData and 2 the end-date
        // UiDate, as passed to the registration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemStateRenewalDate((app.binding4.UiDate) object, fieldId);
            case 1 :
                return onChangeViewModelItemState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelItemStateEndDate((app.binding4.UiDate) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so later notifications start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.binding4.UiDate viewModelItemStateRenewalDate = null;
        java.lang.String viewModelItemStateTreatmentName = null;
        app.vaccination.DeleteTreatmentViewModel viewModel = this.viewModel;
        app.api.model.Treatment viewModelItemStateTreatment = null;
        androidx.lifecycle.LiveData viewModelItemState = null;
        app.dogs.treatment.UiTreatment viewModelItemState_1 = null;
        app.binding4.UiDate viewModelItemStateEndDate = null;

        // 0x1f covers every bit, so nothing below runs when no flag was set.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemState
                    viewModelItemState = viewModel.getTreatmentState();
                }
                // Re-registered on each pass, even for a date-only change; a null view model
                // clears slot 1.
                updateLiveDataRegistration(1, viewModelItemState);


                if (viewModelItemState != null) {
                    // read viewModel.itemState.getValue()
                    viewModelItemState_1 = (app.dogs.treatment.UiTreatment) viewModelItemState.getValue();
                }


                // 0x1b is start date, treatmentState, viewModel or full invalidation.
                // getStartDateFormat supplies the value the binding calls renewalDate.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModelItemState_1 != null) {
                            // read viewModel.itemState.getValue().renewalDate
                            viewModelItemStateRenewalDate = viewModelItemState_1.getStartDateFormat();
                        }
                        updateRegistration(0, viewModelItemStateRenewalDate);
                }
                // 0x1a leaves out both date bits, so a UiDate change alone never rewrites the
                // name. The Treatment object is not registered, so its name is read again only
                // when treatmentState or the view model changes.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel.itemState.getValue().treatment
                        viewModelItemStateTreatment = ((viewModelItemState_1 != null) ? viewModelItemState_1.getTreatment() : null);

                        if (viewModelItemStateTreatment != null) {
                            // read viewModel.itemState.getValue().treatment.name
                            viewModelItemStateTreatmentName = viewModelItemStateTreatment.getName();
                        }
                }
                // Example: the end-date UiDate fires property 0, giving 0x4. 0x1e matches but 0x1b
                // and 0x1a do not, so only mboundView3 is rewritten.
                if ((dirtyFlags & 0x1eL) != 0) {

                        if (viewModelItemState_1 != null) {
                            // read viewModel.itemState.getValue().endDate
                            viewModelItemStateEndDate = viewModelItemState_1.getEndDateFormat();
                        }
                        updateRegistration(2, viewModelItemStateEndDate);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelItemStateTreatmentName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The third and fourth arguments stay null here, and nothing links the two date
            // fields.
            health.DateAdapters.setDate(this.mboundView2, viewModelItemStateRenewalDate, null, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            health.DateAdapters.setDate(this.mboundView3, viewModelItemStateEndDate, null, null);
        }
    }
}
