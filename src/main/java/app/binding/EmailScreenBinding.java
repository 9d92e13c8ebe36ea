/*
 * Binds the email entry screen to its view model in both directions. Typed text goes into
 * messageText through the inverse listener, and messageText and messageRes flow back into the edit
 * text and the layout's error. The submit button validates the address before asking for a code.
 * Changes from the two LiveData fields and from setViewModel only set bits in mDirtyFlags and call
 * requestRebind; executeBindings later takes and clears those bits under the lock and touches only
 * the views whose inputs changed. The local field ids 0 and 1 must agree between
 * updateLiveDataRegistration and onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import android.util.Patterns;

public class EmailScreenBinding extends FieldScreenBinding implements ClickListener.ClickCallback {

    /**
     * Maps the intro view id to slot 4 of the bindings array, so mapBindings places it next to the
     * tagged views in slots 0 to 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.intro, 4);
    }
    public final View.OnClickListener mCallback28;
    public final TextInputEditText mboundView3;
    /**
     * Runs on each text edit and copies the current text into messageText; with no view model or
     * no LiveData the edit is not stored. The resulting LiveData change comes back through
     * onFieldChange as bit 0x1.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.messageText
            String messageText = TextViewBindingAdapter.getTextString(EmailScreenBinding.this.mboundView3);
            // localize variables for thread safety
            BravoToRequireOtpViewModel viewModel = EmailScreenBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelMessageText = viewModel.messageText;
                if (viewModelMessageText != null) {
                    viewModelMessageText.setValue(messageText);
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 messageText changed, 0x2 messageRes changed, 0x4 view model replaced, 0x8
     * full rebind. The starting value of all ones is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public EmailScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    /**
     * Slots follow the layout: 0 is the scroll view root, 1 the input layout, 2 the edit text, 3
     * the submit button and 4 the intro text. The 2 passed to super is the number of observed
     * LiveData slots.
     */
    private EmailScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (Button) bindings[3]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // Tags are cleared once mapBindings has located the views.
        this.submitButton.setTag(null);
        this.emailLayout.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[2];
        this.mboundView3.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback28 = new ClickListener(this, 1);
        // The click listener is built first so that it is non-null when the 0x8 pass scheduled
        // here attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is inside every mask used in executeBindings, so
                // every view is refreshed and any earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start-up 0x8, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for messageText and 1
        // for messageRes. Returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessageRes((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(MutableLiveData<String> viewModelMessageText, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageRes(MutableLiveData<Integer> viewModelMessageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under one lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewModelMessageTextGetValue = null;
        Integer viewModelMessageResGetValue = null;
        BravoToRequireOtpViewModel viewModel = this.viewModel;

        // Masks: 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. For example, a messageRes change alone
        // gives 0x2, so 0x2 & 0xd is 0 and the text is left alone, while 0x2 & 0xe sets the error
        // again.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                // read viewModel.messageText
                LiveData<?> viewModelMessageText = viewModel != null ? viewModel.messageText : null;
                // Re-registering moves the slot 0 observer to the current view model's LiveData;
                // with a null view model the slot ends up unobserved and the value stays null.
                updateLiveDataRegistration(0, viewModelMessageText);
                if (viewModelMessageText != null) {
                    viewModelMessageTextGetValue = (String) viewModelMessageText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                // read viewModel.messageRes
                LiveData<?> viewModelMessageRes = viewModel != null ? viewModel.messageRes : null;
                updateLiveDataRegistration(1, viewModelMessageRes);
                if (viewModelMessageRes != null) {
                    viewModelMessageResGetValue = (Integer) viewModelMessageRes.getValue();
                }
            }
        }
        // Listeners are attached only on a full pass, not on every value change.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.submitButton.setOnClickListener(mCallback28);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // A null value comes from a missing view model or LiveData, or from the click handler
            // clearing the error.
            ViewBindingAdapters.setErrorRes(this.emailLayout, viewModelMessageResGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Runs after the watcher is in place; TextViewBindingAdapter.setText leaves the view
            // alone when the text is unchanged, so the watcher's write-back does not bounce back
            // into the field.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMessageTextGetValue);
        }
    }

        @Override
        public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
            // localize variables for thread safety
            BravoToRequireOtpViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.messageRes.setValue(null);
                String email = viewModel.messageText.getValue();
                if (email == null) {
                    email = "";
                }
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    viewModel.messageRes.setValue(R.string.error_email_field);
                } else {
                    viewModel.requireOtp(new UserIdentifier.Email(email));
                }
            }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller knows this binding does not take that
        // variable.
        boolean variableSet = true;
        // 16 is the id of the viewModel binding variable
        if (16 == variableId) {
            setViewModel((BravoToRequireOtpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

        @Override
    public void setViewModel(BravoToRequireOtpViewModel ViewModel) {
        // Bit 0x4 is in both read masks, so the next pass re-reads and re-registers both LiveData
        // fields of the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
}
