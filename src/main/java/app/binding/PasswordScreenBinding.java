/*
 * Binds the password change screen. The edit text and getMessage() stay in sync both ways, and the
 * PasswordMeter shows the fields of the PasswordStrength held by getUiState(). The FrameLayout's
 * visibility follows isLoading(), and the action button submits only a valid password. Three
 * LiveData sources use local slots 0 to 2, and a view model bit and a full-rebind bit make five
 * bits in all. Each change only sets its bit and requests a rebind; executeBindings reads just the
 * sources whose own or shared bit is set and updates only their views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import callback.ClickListener;
import ui.base2.SnackbarMessage;
import password.PasswordStrength;
import app.util2.ModifyPwdViewModel;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the password screen. The edit text writes back to viewModel.password, and the meter and
 * its container follow viewModel.getUiState() and strengthVisible. The action button checks strength
 * before submitting.
 */
public class PasswordScreenBinding extends PasswordMeterBindingBase implements ClickListener.ClickCallback {

    /**
     * Places the toolbar, intro and password layout in slots 5, 6 and 7 of an eight-slot bindings
     * array.
     */
    public static final SparseIntArray PASSWORD_VIEW_IDS = new SparseIntArray();
    static {
        PASSWORD_VIEW_IDS.put(R.id.toolbar, 5);
        PASSWORD_VIEW_IDS.put(R.id.intro, 6);
        PASSWORD_VIEW_IDS.put(R.id.password, 7);
    }
    /**
     * The container whose visibility follows isLoading().
     */
    public final FrameLayout mboundView1;
    /**
     * Click listener built with callback id 1 and attached in a full pass.
     */
    public final View.OnClickListener mCallback7;
    /**
     * The edit text whose text mirrors getMessage() in both directions.
     */
    public final TextInputEditText mboundView11;
    /**
     * Two-way half: each text edit is pushed into viewModel.getMessage(). With no view model, or a
     * null LiveData, the edit is dropped.
     */
    public InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String password = TextViewBindingAdapter.getTextString(PasswordScreenBinding.this.mboundView11);
            // localize variables for thread safety
            ModifyPwdViewModel viewModel = PasswordScreenBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getMessage();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(password);
                }
            }
        }
    };
    /**
     * Bits: 0x1 isLoading() changed, 0x2 getUiState() changed, 0x4 getMessage() changed, 0x8 view
     * model set, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    public PasswordScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, PASSWORD_VIEW_IDS));
    }

    /**
     * Slots: 0 coordinator root, 1 edit text, 2 meter, 3 action button, 4 frame, 5 toolbar, 6
     * intro, 7 text input layout. The 3 passed to super is the count of observed LiveData slots.
     */
    private PasswordScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
            (Button) bindings[3]
            , (TextView) bindings[6]
            , (TextInputLayout) bindings[7]
            , (PasswordMeter) bindings[2]
            , (Toolbar) bindings[5]
            );
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView11 = (TextInputEditText) bindings[1];
        this.mboundView11.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.passwordMeter.setTag(null);
        // Stores this binding on the root view for later lookup.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        // Runs after mCallback7 is set, since the full pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask below, so one full pass rewrites every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 isLoading(), 1 getUiState(),
        // 2 getMessage().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrengthVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStrength((MutableLiveData<PasswordStrength>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStrengthVisible(MutableLiveData<Boolean> viewModelStrengthVisible, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrength(MutableLiveData<PasswordStrength> viewModelStrength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so updates arriving while binding get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ModifyPwdViewModel viewModel = this.viewModel;
        boolean strengthIsMultiCase;
        boolean strengthHasDigits;
        String viewModelPasswordGetValue;
        int strengthLevel;
        boolean strengthVisible;
        boolean strengthIsLongerThan8;

        // Masks: 0x19 is 0x1|0x8|0x10, 0x1a is 0x2|0x8|0x10, 0x1c is 0x4|0x8|0x10. A strength
        // change alone gives 0x2: only 0x1a matches, so the meter is updated while the text and
        // the frame are not touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                // read viewModel.isLoading()
                LiveData<?> viewModelStrengthVisible = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(0, viewModelStrengthVisible);
                // read safeUnbox(viewModel.isLoading().getValue())
                strengthVisible = ViewDataBinding.safeUnbox(viewModelStrengthVisible != null ? (Boolean) viewModelStrengthVisible.getValue() : null);
            } else {
                strengthVisible = false;
            }

            PasswordStrength viewModelStrengthGetValue = null;
            if ((dirtyFlags & 0x1aL) != 0L) {
                // read viewModel.strength
                LiveData<?> viewModelStrength = viewModel != null ? viewModel.getUiState() : null;
                updateLiveDataRegistration(1, viewModelStrength);
                if (viewModelStrength != null) {
                    viewModelStrengthGetValue = (PasswordStrength) viewModelStrength.getValue();
                }
            }
            // With no strength value the meter gets level 0 and all three checks false; when 0x1a
            // is clear these values are computed but not applied.
            if (viewModelStrengthGetValue != null) {
                strengthIsMultiCase = viewModelStrengthGetValue.isMultiCase;
                strengthLevel = viewModelStrengthGetValue.level;
                strengthHasDigits = viewModelStrengthGetValue.hasDigits;
                strengthIsLongerThan8 = viewModelStrengthGetValue.isLongerThan8;
            } else {
                strengthHasDigits = false;
                strengthLevel = 0;
                strengthIsMultiCase = false;
                strengthIsLongerThan8 = false;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                // read viewModel.password
                LiveData<?> viewModelPassword = viewModel != null ? viewModel.getMessage() : null;
                updateLiveDataRegistration(2, viewModelPassword);
                viewModelPasswordGetValue = viewModelPassword != null ? (String) viewModelPassword.getValue() : null;
            } else {
                viewModelPasswordGetValue = null;
            }
        } else {
            // With no bits set, no setter below runs; these defaults only give every local a
            // value.
            viewModelPasswordGetValue = null;
            strengthIsLongerThan8 = false;
            strengthLevel = 0;
            strengthHasDigits = false;
            strengthVisible = false;
            strengthIsMultiCase = false;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(mCallback7);
            // Only the after-change hook is set, so each edit reaches the inverse listener once
            // the text has changed.
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, null, null, null, mboundView11androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // TextViewBindingAdapter.setText skips an unchanged text, which ends the loop started
            // when the inverse listener writes getMessage().
            TextViewBindingAdapter.setText(this.mboundView11, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView1, strengthVisible);
        }
        // All four meter setters run together whenever the strength, the view model or the
        // full-rebind bit changes.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.passwordMeter.setHasDigits(strengthHasDigits);
            this.passwordMeter.setIsLongerThan8(strengthIsLongerThan8);
            this.passwordMeter.setIsMultiCase(strengthIsMultiCase);
            this.passwordMeter.setLevel(strengthLevel);
        }
    }

        /**
         * Reads the password, with null as empty, and the current strength.
         * Intrinsics.checkNotNull throws a NullPointerException if getUiState() holds no value
         * yet. An invalid strength shows an error snackbar instead of submitting: level 0 or 1
         * gives auth_password_error_strength, and level 2 or more gives
         * auth_password_error_constraints. A valid one passes the password to modifyPassword.
         */
        @Override
        public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
            // localize variables for thread safety
            ModifyPwdViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                String password = viewModel.getMessage().getValue();
                if (password == null) {
                    password = "";
                }
                Object strengthValue = viewModel.getUiState().getValue();
                Intrinsics.checkNotNull(strengthValue);
                PasswordStrength strength = (PasswordStrength) strengthValue;
                if (!strength.isValid) {
                    viewModel.sendUiMessage(new SnackbarMessage(strength.level < 2 ? R.string.auth_password_error_strength
                            : R.string.auth_password_error_constraints, SnackbarMessage.Severity.ERROR, Snackbar.LENGTH_SHORT));
                } else {
                    viewModel.modifyPassword(password);
                }
            }
        }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than 16.
        boolean variableSet = true;
            // 16 is the id of the viewModel binding variable
            if (16 == variableId) {
                    setViewModel((ModifyPwdViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ModifyPwdViewModel ViewModel) {
        // Bit 0x8 sits in every read mask, so the next pass re-registers all three LiveData slots
        // on the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
}
