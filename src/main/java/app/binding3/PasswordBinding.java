/*
 * Binds a ModifyPwdViewModel to the change-password screen. passwordWatcher copies text typed into
 * passwordInput into the model's message LiveData. executeBindings writes that value, the strength
 * value and the loading flag back into the field, the PasswordMeter and submitContainer, each only
 * when its dirty bit is set. The submit click checks the current strength: an invalid one sends an
 * error snackbar through the model, and a valid one calls modifyPassword with the typed text.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.ViewBindingAdapters;
import ui.base.BaseViewModel;
import callback.ClickListener;
import ui.base2.SnackbarMessage;
import app.util2.ModifyPwdViewModel;
import password.PasswordStrength;

public class PasswordBinding extends AbstractPasswordBinding implements ClickListener.ClickCallback {

    /**
     * Slots 5 to 7 are located by view id; mapBindings finds slots 0 to 4 by their binding tags.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.toolbar, 5);
        idMap.put(R.id.intro, 6);
        idMap.put(R.id.password, 7);
    }

    /**
     * The two-way half of the password binding: it runs on every text change and pushes the
     * current text into the model.
     */
    public androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PasswordBinding.this.passwordInput);
            ModifyPwdViewModel settingsViewModel = PasswordBinding.this.viewModel;

            // With no model, the typed text is not stored anywhere.
            if ((settingsViewModel == null ? 0 : 1) != 0) {
                MutableLiveData<String> surveyURLLiveData = settingsViewModel.getMessage();
                if ((surveyURLLiveData == null ? 0 : 1) != 0) {
                    // setValue marks slot 2 dirty, so the next pass writes the same text back.
                    // TextViewBindingAdapter.setText returns early when the text is unchanged,
                    // which keeps this echo from resetting the field.
                    surveyURLLiveData.setValue(passwordText);
                }
            }
        }
    };

    public final TextInputEditText passwordInput;
    /**
     * Bits: 0x1 overlayVisible, 0x2 strength and 0x4 password (local ids 0 to 2), 0x8 a new view
     * model, 0x10 a full rebind. The -1 start value is replaced by invalidateAll().
     */
    public long dirtyFlags = -1;
    public final FrameLayout submitContainer;

    public PasswordBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 8 view slots and no includes, hence the null included-layouts argument.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, idMap));
    }

    private PasswordBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The 3 matches local field ids 0 to 2 handled in onFieldChange().
        super(component, view, 3, (Button) bindings[3], (TextView) bindings[6], (TextInputLayout) bindings[7], (PasswordMeter) bindings[2], (Toolbar) bindings[5]);
        // Tags used by mapBindings are cleared once the views are found.
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);

        passwordInput = (TextInputEditText)bindings[1];
        passwordInput.setTag(null);

        submitContainer = (FrameLayout)bindings[4];
        submitContainer.setTag(null);

        strengthMeter.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        view.setTag(R.id.dataBinding, this);

        // This is the only listener, so its id 1 is not checked in _internalCallbackOnClick.
        this.submitClickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the click listener and the text
        // watcher.
        invalidateAll();
    }

    /**
     * 16L is the full-rebind bit 0x10, which appears in every mask in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so only this binding's own bits count.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n; for example, a new password text from slot 2 sets 0x4. Only
        // fieldId 0, a whole-value LiveData change, counts.
        switch (localFieldId) {
            case 0:
                MutableLiveData<?> object0 = (MutableLiveData<?>)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                MutableLiveData<?> object1 = (MutableLiveData<?>)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                MutableLiveData<?> object2 = (MutableLiveData<?>)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object v) {
        boolean boolVar = true;
        // 16 is the id of the viewModel variable
        if (16 == variableId) {
            setViewModel((ModifyPwdViewModel)v);
        } else {
            boolVar = false;
        }
        return boolVar;
    }

    @Override
    public void setViewModel(ModifyPwdViewModel v) {
        this.viewModel = v;
        synchronized (this) {
            // 0x8 is part of every read mask in executeBindings, so a new model makes all three
            // values be read again.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and reset happen in one locked step, so bits set during the pass start another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModifyPwdViewModel passwordSubmitVM = viewModel;
        String str = null;
        int strengthMeterLevel = 0;
        boolean strengthMeterIsMultiCase = false;
        boolean strengthMeterIsLongerThan8 = false;
        boolean strengthMeterHasDigits = false;
        boolean passwordSubmitSubmitEnabled = false;

        if ((dirtyFlags & 0x1FL) != 0) {

            // Each read mask is its own bit plus 0x8 and 0x10. For example, a change only to the
            // strength LiveData leaves flags at 0x2, so just the 0x1A block runs and only the
            // meter is updated.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData valueLiveData = passwordSubmitVM != null ? passwordSubmitVM.isLoading() : null;

                updateLiveDataRegistration(0, valueLiveData);
                Boolean g = valueLiveData != null ? (Boolean)(valueLiveData.getValue()) : null;
                passwordSubmitSubmitEnabled = ViewDataBinding.safeUnbox(g);
            }

            if ((dirtyFlags & 0x1AL) != 0) {
                LiveData strengthLiveData = passwordSubmitVM != null ? passwordSubmitVM.getUiState() : null;

                updateLiveDataRegistration(1, strengthLiveData);
                PasswordStrength strengthLiveDataValue = strengthLiveData != null ? (PasswordStrength)strengthLiveData.getValue() : null;

                // A null strength leaves level 0 and all three flags false, which resets the
                // meter.
                if ((strengthLiveDataValue != null)) {
                    strengthMeterIsMultiCase = strengthLiveDataValue.isMultiCase;
                    strengthMeterLevel = strengthLiveDataValue.level;
                    strengthMeterHasDigits = strengthLiveDataValue.hasDigits;
                    strengthMeterIsLongerThan8 = strengthLiveDataValue.isLongerThan8;
                }
            }

            if ((dirtyFlags & 0x1CL) != 0) {
                LiveData valueLiveData = null;

                if(passwordSubmitVM != null){
                    valueLiveData = passwordSubmitVM.getMessage();
                }

                updateLiveDataRegistration(2, valueLiveData);
                if(valueLiveData != null){
                    str = (String) valueLiveData.getValue();
                }
            }
        }
        // Runs only on a full rebind: attaches the submit listener and installs passwordWatcher as
        // the after-change listener of passwordInput.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(submitClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
        }
        if ((dirtyFlags & 0x1CL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, str);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // submitContainer is shown while isLoading holds true; a null value hides it.
            ViewBindingAdapters.setVisible(this.submitContainer, passwordSubmitSubmitEnabled);
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            this.strengthMeter.setHasDigits(strengthMeterHasDigits);
            this.strengthMeter.setIsLongerThan8(strengthMeterIsLongerThan8);
            this.strengthMeter.setIsMultiCase(strengthMeterIsMultiCase);
            this.strengthMeter.setLevel(strengthMeterLevel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // Reads the model at click time; without one the click is dropped.
        ModifyPwdViewModel settingsViewModel = viewModel;

        if ((settingsViewModel == null ? 0 : 1) != 0) {
            String password = settingsViewModel.getMessage().getValue();
            // A null message is sent to modifyPassword as an empty string.
            String tmp = password == null ? "" : password;

            Object g = settingsViewModel.getUiState().getValue();
            // The strength value must be set by now; if it is null, checkNotNull throws
            // NullPointerException.
            kotlin.jvm.internal.Intrinsics.checkNotNull(g);

            PasswordStrength newStrength = (PasswordStrength)g;
            if (!newStrength.isValid) {

                // A level below 2 selects the strength error, otherwise the constraints error: an
                // invalid level 1 gives the strength text, and an invalid level 3 gives the
                // constraints text.
                settingsViewModel.sendUiMessage(new SnackbarMessage(newStrength.level < 2 ? R.string.auth_password_error_strength : R.string.auth_password_error_constraints, SnackbarMessage.Severity.ERROR, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT));

            } else {
                settingsViewModel.modifyPassword(tmp);
            }
        }
    }

    /**
     * Created in the constructor and attached to actionButton in the full-rebind block.
     */
    public final View.OnClickListener submitClickListener;

}
