/*
 * Two-way binds the notes step of the report form to a DortaToReportNotesViewModel: getNotesLive
 * drives placesInput, getAddressLive drives nameInput, and getHasAddress together with isValidLive
 * sets whether continueButton is enabled. executeBindings reads each LiveData and registers this
 * binding as its observer under local field ids 1 to 4 (id 0 is the included toolbar). A later
 * change reaches onFieldChange, which raises the matching bit in mDirtyFlags. Typing flows back
 * through the two InverseBindingListener fields, and a continue click calls submit. The toolbar
 * binding is invalidated, queried, given the lifecycle owner and executed alongside this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.report.notes.DortaToReportNotesViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Implementation of PlacesFormBinding.
 *
 */
public class PlacesFormBindingImpl extends PlacesFormBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Not exposed by the base class; this is the notes text field found in slot 3.
     */
    public final TextInputEditText placesInput;
    public final View.OnClickListener mCallback13;
    /**
     * Runs on each text change in placesInput once executeBindings has installed it on a full
     * invalidate; with no form bound, the typed text is not stored.
     */
    public InverseBindingListener placesTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the places input back to form.getNotesLive()
            String text = TextViewBindingAdapter.getTextString(PlacesFormBindingImpl.this.placesInput);
            DortaToReportNotesViewModel form = PlacesFormBindingImpl.this.form;
            if (form != null) {
                MutableLiveData<String> formErrorLive = form.getNotesLive();
                if (formErrorLive != null) {
                    formErrorLive.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for nameInput. The value written to getAddressLive is later set back into
     * nameInput by executeBindings, and TextViewBindingAdapter.setText skips equal text, so the
     * round trip does not rewrite the field.
     */
    public InverseBindingListener nameTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the name input back to form.getAddressLive()
            String text = TextViewBindingAdapter.getTextString(PlacesFormBindingImpl.this.nameInput);
            DortaToReportNotesViewModel form = PlacesFormBindingImpl.this.form;
            if (form != null) {
                MutableLiveData<String> formAddressLive = form.getAddressLive();
                if (formAddressLive != null) {
                    formAddressLive.setValue(text);
                }
            }
        }
    };
    /**
     * Bit layout: 1 toolbar, 2 notes LiveData, 4 address LiveData, 8 hasAddress, 16 isValidLive,
     * 32 new view model and 64 full invalidate. Bits 0x80 and 0x100 are only raised inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public PlacesFormBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Eight slots: the form_toolbar include goes in slot 4, and places_input_layout, name and
        // useCurrentLocation go in slots 5 to 7; the rest come from binding tags.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));
    }

    private PlacesFormBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // A local field count of 5 gives ids 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, rootView, 5, (FormToolbarBinding2) bindings[4], (TextInputLayout) bindings[6], (Button) bindings[1], (TextInputEditText) bindings[2], (TextInputLayout) bindings[5], (Button) bindings[7]);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // it.
        setContainedBinding(this.actionBar);

        ((CoordinatorLayout) bindings[0]).setTag((Object)null);
        this.placesInput = (TextInputEditText) bindings[3];
        this.placesInput.setTag((Object)null);
        this.continueButton.setTag((Object)null);
        this.nameInput.setTag((Object)null);
        rootView.setTag(R.id.dataBinding, this);
        this.mCallback13 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is bit 0x40, which executeBindings uses to install the watchers, the click
            // listener and the button text; it also falls in every LiveData mask.
            this.mDirtyFlags = 64L;
        }
        this.actionBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending toolbar work also counts as pending here.
        if(this.actionBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted; other ids return false.
        if (16 == variableId) {
            this.setViewModel((DortaToReportNotesViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(DortaToReportNotesViewModel form) {
        this.form = form;
        synchronized(this) {
            // Bit 32 (0x20) lies in masks 0x62, 0x64 and 0x78, so a new view model re-reads and
            // re-registers all of its LiveData on the next pass.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the updateLiveDataRegistration call in executeBindings that registered
        // that LiveData. Each handler marks its bit and returns true only for field id 0, and
        // returns false otherwise.
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbarBinding((FormToolbarBinding2)object, fieldId);
            case 1:
                return this.onChangeFormErrorLive((MutableLiveData)object, fieldId);
            case 2:
                return this.onChangeFormAddressLive((MutableLiveData)object, fieldId);
            case 3:
                return this.onChangeFormHasAddress((MutableLiveData)object, fieldId);
            case 4:
                return this.onChangeFormIsValidLive((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(FormToolbarBinding2 item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormErrorLive(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormAddressLive(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormHasAddress(MutableLiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormIsValidLive(MutableLiveData<Boolean> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DortaToReportNotesViewModel it = this.form;
        if(it != null) {
            // Submission runs in the view model's scope (see submit). Nothing starts when form is
            // null.
            it.submit();
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps any bits raised during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DortaToReportNotesViewModel form = this.form;
        String formErrorLiveGetValue;
        String formAddressLiveGetValue;
        boolean formHasAddress;

        // 0x7e covers bits 2 to 64: any LiveData change, a new view model or a full invalidate.
        if ((dirtyFlags & 0x7eL) != 0L) {
            // Example: a change in getAddressLive sets only bit 4, which misses 0x62 and 0x78 but
            // hits 0x64, so only nameInput is refreshed.
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData formErrorLive;
                if (form != null) {
                    formErrorLive = form.getNotesLive();
                } else {
                    formErrorLive = null;
                }
                // The registration is updated even when the LiveData is null, so a replaced or
                // removed view model stops driving this field.
                updateLiveDataRegistration(1, formErrorLive);
                if (formErrorLive != null) {
                    formErrorLiveGetValue = (String) formErrorLive.getValue();
                } else {
                    formErrorLiveGetValue = null;
                }
            } else {
                formErrorLiveGetValue = null;
            }

            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData formAddressLive;
                if (form != null) {
                    formAddressLive = form.getAddressLive();
                } else {
                    formAddressLive = null;
                }
                updateLiveDataRegistration(2, formAddressLive);
                if (formAddressLive != null) {
                    formAddressLiveGetValue = (String) formAddressLive.getValue();
                } else {
                    formAddressLiveGetValue = null;
                }
            } else {
                formAddressLiveGetValue = null;
            }

            // Bits 8, 16, 32 and 64 (mask 0x78) mean the enabled state must be recomputed.
            long enabledFlags = dirtyFlags & 0x78L;
            if (enabledFlags != 0L) {
                LiveData formHasAddressLive;
                if (form != null) {
                    formHasAddressLive = form.getHasAddress();
                } else {
                    formHasAddressLive = null;
                }
                updateLiveDataRegistration(3, formHasAddressLive);
                // safeUnbox turns a null value, or a missing LiveData, into false.
                formHasAddress = ViewDataBinding.safeUnbox(formHasAddressLive != null ? (Boolean) formHasAddressLive.getValue() : null);
                if (enabledFlags != 0L) {
                    // 0x100 marks that isValidLive is needed because hasAddress is true
                    if (formHasAddress) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                formHasAddress = false;
            }
        } else {
            formErrorLiveGetValue = null;
            formHasAddress = false;
            formAddressLiveGetValue = null;
        }

        boolean continueEnabled;
        // When hasAddress is false, isValidLive is neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x100L) != 0L) {
            LiveData formIsValidLive;
            if (form != null) {
                formIsValidLive = form.isValidLive();
            } else {
                formIsValidLive = null;
            }
            updateLiveDataRegistration(4, formIsValidLive);
            continueEnabled = !ViewDataBinding.safeUnbox(formIsValidLive != null ? (Boolean) formIsValidLive.getValue() : null);
        } else {
            continueEnabled = false;
        }

        long enabledFlags = dirtyFlags & 0x78L;
        // With hasAddress false, the button ends up disabled whatever isValidLive holds; when the
        // 0x78 group was not touched, continueEnabled is not applied below.
        if (enabledFlags == 0L || !formHasAddress) {
            continueEnabled = false;
        }

        // setText skips text equal to what the field already shows, so a value that came from the
        // user's own typing does not rewrite the field.
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.placesInput, formErrorLiveGetValue);
        }
        // Done only on a full invalidate: both watchers, the continue listener (source id 1) and
        // the button label from R.string.btn_continue.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.placesInput, null, null, null, placesTextWatcher);
            this.continueButton.setOnClickListener(mCallback13);
            Button continueButton = this.continueButton;
            TextViewBindingAdapter.setText(continueButton, continueButton.getResources().getString(R.string.btn_continue));
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameTextWatcher);
        }
        if (enabledFlags != 0L) {
            this.continueButton.setEnabled(continueEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, formAddressLiveGetValue);
        }
        // Runs the toolbar's pending bindings in the same pass.
        executeBindingsOn(actionBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // form_toolbar is included under the root (index 0) into slot 4.
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.places_input_layout, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.useCurrentLocation, 7);
    }
}
