/*
 * Binds the name entry screen. Typed text goes into errorText, and errorText and errorRes flow
 * back into the edit text and the layout's error. The button checks for a blank entry before
 * asking for a code. It rests on ViewBindingBase, whose untyped viewModel, primaryView and
 * inputLayout are cast to concrete types at each use. LiveData and view model changes only set
 * bits in mDirtyFlags and request a rebind, and executeBindings applies them in one pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import callback.ClickListener;
import app.solrorix.model.UserIdentifier;
import app.auth.requireotp.BravoToRequireOtpViewModel;
import kotlin.text.StringsKt;

public class NameScreenBinding extends ViewBindingBase implements ClickListener.ClickCallback {

    /**
     * Puts the intro view in slot 4 of the bindings array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.intro, 4);
    }
    public final View.OnClickListener mCallback31;
    public final TextInputEditText mboundView3;
    /**
     * Copies each edit into errorText; nothing is stored without a view model or LiveData. The
     * cast relies on setVariable having stored this view model type.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.errorText
            String errorText = TextViewBindingAdapter.getTextString(NameScreenBinding.this.mboundView3);
            // localize variables for thread safety
            BravoToRequireOtpViewModel viewModel = (BravoToRequireOtpViewModel) NameScreenBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelErrorText = viewModel.errorText;
                if (viewModelErrorText != null) {
                    viewModelErrorText.setValue(errorText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 errorRes changed, 0x2 errorText changed, 0x4 view model set, 0x8 full rebind.
     */
    public long mDirtyFlags = -1L;

    public NameScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    /**
     * Slots: 0 constraint layout root, 1 input layout, 2 edit text, 3 button, 4 intro. Passing a
     * Button, TextView and TextInputLayout picks the ViewBindingBase constructor that also stores
     * inputLayout, which the tag reset and the error binding cast back.
     */
    private NameScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (Button) bindings[3],
                (TextView) bindings[4],
                (TextInputLayout) bindings[1]);
        ((Button) primaryView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[2];
        this.mboundView3.setTag(null);
        ((TextInputLayout) inputLayout).setTag(null);
        // Lets the binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback31 = new ClickListener(this, 1);
        // The click listener exists before the first full pass that attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both read masks, so it alone refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is the reverse of the email screen: 0 is errorRes and 1 is errorText,
        // matching the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorRes((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelErrorText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelErrorRes(MutableLiveData<Integer> viewModelErrorRes, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorText(MutableLiveData<String> viewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock; bits set during the pass wait for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer viewModelErrorResGetValue = null;
        BravoToRequireOtpViewModel viewModel = (BravoToRequireOtpViewModel) this.viewModel;
        String viewModelErrorTextGetValue = null;

        // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8; for example, an errorText edit gives 0x2,
        // which re-reads only the text.
        if ((dirtyFlags & 0xfL) != 0L) {

            if ((dirtyFlags & 0xdL) != 0L) {
                // read viewModel.errorRes
                LiveData<?> viewModelErrorRes = viewModel != null ? viewModel.errorRes : null;
                // Moves the slot 0 observer to the current view model's LiveData, or clears it
                // when there is none.
                updateLiveDataRegistration(0, viewModelErrorRes);
                if (viewModelErrorRes != null) {
                    viewModelErrorResGetValue = (Integer) viewModelErrorRes.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0L) {
                // read viewModel.errorText
                LiveData<?> viewModelErrorText = viewModel != null ? viewModel.errorText : null;
                updateLiveDataRegistration(1, viewModelErrorText);
                if (viewModelErrorText != null) {
                    viewModelErrorTextGetValue = (String) viewModelErrorText.getValue();
                }
            }
        }
        // The listener and the watcher go on only in a full pass.
        if ((dirtyFlags & 0x8L) != 0L) {
            ((Button) primaryView).setOnClickListener(mCallback31);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // An unchanged text is not set again, so the watcher's own write-back stops here.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.setErrorRes((TextInputLayout) inputLayout, viewModelErrorResGetValue);
        }
    }

    /**
     * Clears the error, then reads errorText with null as empty. StringsKt.isBlank is true for
     * empty or whitespace-only text such as "  ", which sets error_mandatory_field; any other text
     * is sent to requireOtp as UserIdentifier.Phone.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        BravoToRequireOtpViewModel viewModel = (BravoToRequireOtpViewModel) this.viewModel;
        if (viewModel != null) {
            viewModel.errorRes.setValue(null);
            String name = viewModel.errorText.getValue();
            if (name == null) {
                name = "";
            }
            if (StringsKt.isBlank(name)) {
                viewModel.errorRes.setValue(R.string.error_mandatory_field);
            } else {
                viewModel.requireOtp(new UserIdentifier.Phone(name));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Does the view model setup inline: store it, mark 0x4, notify id 16, then rebind; other
        // ids return false.
        boolean variableSet = true;
        // 16 is the id of the viewModel binding variable
        if (16 == variableId) {

            // The cast throws ClassCastException for a variable of another type before anything is
            // stored.
            this.viewModel = (BravoToRequireOtpViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
