/*
 * Keeps an email login form in step with a BravoToLoginViewModel through a dirty bitmask that
 * several methods share under the instance lock. Setting the view model, or a change in one of its
 * four observed live data values, sets bits and requests a rebind. executeBindings then takes and
 * clears the mask, re-registers only the live data whose bits are set, and pushes their values
 * into the inputs and error layouts. Text watchers installed on the first pass write edits back
 * into the same live data, and ClickListener routes taps to _internalCallbackOnClick by source id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.auth.Credentials;
import ui.base.BaseViewModel;
import adapters.ViewBindingAdapters;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import bravoto.login.ui.BravoToLoginViewModel;
import app.auth.requireotp.RequireOtpFragment;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;
import android.util.Patterns;

/**
 * Binds the email login form to a BravoToLoginViewModel. Two text fields are bound two-way into
 * view-model live data, and two error layouts are fed by resource-id live data. The submit button
 * validates and starts login, and the other button calls navigateTo with RequireOtpFragment.
 */
public class EmailFormBinding
    extends BaseFormBinding
    implements ClickListener.ClickCallback {

    /**
     * Inverse half of the two-way binding on passwordInput: copies the current text into
     * viewModel.passwordError, and does nothing while the view model or that live data is null.
     */
    public InverseBindingListener passwordinputandroidText =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                String lradapterviewadaptersgetTextGetAdapterText =
                    TextViewBindingAdapter.getTextString(EmailFormBinding.this.passwordInput);
                BravoToLoginViewModel viewModel = EmailFormBinding.this.viewModel;
                boolean viewModelJavaLangObjectNull =
                    (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {
                    MutableLiveData<String> liveData = viewModel.passwordError;
                    boolean liveDataJavaLangObjectNull =
                        (liveData) != (null);
                    if(liveDataJavaLangObjectNull) {
                        liveData.setValue(lradapterviewadaptersgetTextGetAdapterText);
                    }
                }
            }
        };

    /**
     * Same pattern for emailInput, writing into viewModel.emailError; together with setText in
     * executeBindings, that live data becomes the field's text source.
     */
    public InverseBindingListener emailinputandroidText =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                String lradapterviewadaptersgetTextGetAdapterText =
                    TextViewBindingAdapter.getTextString(EmailFormBinding.this.emailInput);
                BravoToLoginViewModel viewModel = EmailFormBinding.this.viewModel;
                boolean viewModelJavaLangObjectNull =
                    (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {
                    MutableLiveData<String> liveData = viewModel.emailError;
                    boolean liveDataJavaLangObjectNull =
                        (liveData) != (null);
                    if(liveDataJavaLangObjectNull) {
                        liveData.setValue(lradapterviewadaptersgetTextGetAdapterText);
                    }
                }
            }
        };
    /**
     * Both listeners are created once in the constructor, with source id 2 for submit and 1 for
     * navigate, and are attached only on a pass with bit 0x20 set.
     */
    public final View.OnClickListener submitButtonandroidViewViewOnClickListener;
    public final View.OnClickListener navigateButtonandroidViewViewOnClickListener;
    // one bit per observed live data (0x1-0x8), then the view model (0x10) and the initial binding (0x20)
    public long dirtyFlags =
        -1L;

    /**
     * mapBindings collects seven views from the inflated layout into an array, index 0 being the
     * root ConstraintLayout, and the private constructor casts each one by its fixed index.
     */
    public EmailFormBinding(DataBindingComponent bindingComponent, View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                7,
                null,
                null));
    }

    private EmailFormBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // The 4 is the count of observed local fields, matching the live data ids 0 to 3 handled
        // in onFieldChange.
        super(bindingComponent, view, 4
                , (android.widget.Button) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (android.widget.Button) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                );
        // Tags are cleared once the views are collected, and the root is then tagged with this
        // binding under R.id.dataBinding so the binding can be looked up from the view.
        this.submitButton.setTag(null);
        this.emailLayout.setTag(null);
        this.emailInput.setTag(null);
        this.navigateButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        this.navigateButtonandroidViewViewOnClickListener = new ClickListener(this, 1);
        this.submitButtonandroidViewViewOnClickListener = new ClickListener(this, 2);
        // Schedules the first binding pass, which installs the click listeners and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: pending bits are replaced, and nothing is lost
                // because 0x20 alone selects every block in executeBindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit 0x10, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id of the view model
        if (16 == variableId) {
            // A value that is not a BravoToLoginViewModel fails this cast with ClassCastException.
            setViewModel((BravoToLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BravoToLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in each of the four field masks, so the next pass re-reads and
            // re-registers all live data of the new view model, or registers null for each when
            // the view model is null.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Maps the local field ids given to updateLiveDataRegistration onto dirty bits: 0
        // passwordErrorRes to 0x1, 1 emailError to 0x2, 2 emailErrorRes to 0x4, 3 passwordError to
        // 0x8. A true result tells ViewDataBinding to schedule a rebind, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordErrorRes((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailError((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailErrorRes((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordError((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelPasswordError(MutableLiveData<String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(MutableLiveData<String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailErrorRes(MutableLiveData<java.lang.Integer> ViewModelEmailErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordErrorRes(MutableLiveData<java.lang.Integer> ViewModelPasswordErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change arriving during this pass
        // sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPasswordErrorJavaLangObjectNullViewModelPasswordErrorGet = null;
        java.lang.Integer viewModelPasswordErrorResJavaLangObjectNullViewModelPasswordErrorResGet = null;
        java.lang.Integer viewModelEmailErrorResJavaLangObjectNullViewModelEmailErrorResGet = null;
        String viewModelEmailErrorJavaLangObjectNullViewModelEmailErrorGet = null;
        BravoToLoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelPasswordError = null;
        MutableLiveData<java.lang.Integer> viewModelPasswordErrorRes = null;
        MutableLiveData<java.lang.Integer> viewModelEmailErrorRes = null;
        MutableLiveData<String> viewModelEmailError = null;

        // 0x3f covers every bit, and each inner mask is one field bit plus 0x10 and 0x20. Example:
        // a new emailError value sets only 0x2, so only the 0x32 blocks run, re-reading emailError
        // and calling setText on emailInput.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordErrorRes
                    viewModelPasswordErrorRes = viewModel.passwordErrorRes;
                }
                // This runs even with a null view model; registering null for id 0 ends
                // observation of the previous live data, so a replaced view model no longer drives
                // this binding.
                updateLiveDataRegistration(0, viewModelPasswordErrorRes);
                if (viewModelPasswordErrorRes != null) {
                    // read viewModel.passwordErrorRes.getValue()
                    viewModelPasswordErrorResJavaLangObjectNullViewModelPasswordErrorResGet = viewModelPasswordErrorRes.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.emailError;
                }
                // The value read here becomes the text of emailInput through setText below, not an
                // error-layout value.
                updateLiveDataRegistration(1, viewModelEmailError);
                if (viewModelEmailError != null) {
                    // read viewModel.emailError.getValue()
                    viewModelEmailErrorJavaLangObjectNullViewModelEmailErrorGet = viewModelEmailError.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailErrorRes
                    viewModelEmailErrorRes = viewModel.emailErrorRes;
                }
                updateLiveDataRegistration(2, viewModelEmailErrorRes);
                if (viewModelEmailErrorRes != null) {
                    // read viewModel.emailErrorRes.getValue()
                    viewModelEmailErrorResJavaLangObjectNullViewModelEmailErrorResGet = viewModelEmailErrorRes.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordError
                    viewModelPasswordError = viewModel.passwordError;
                }
                updateLiveDataRegistration(3, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    // read viewModel.passwordError.getValue()
                    viewModelPasswordErrorJavaLangObjectNullViewModelPasswordErrorGet = viewModelPasswordError.getValue();
                }
            }
        }
        // Listeners and text watchers are attached only on a full invalidation, not on a
        // view-model change; setTextWatcher routes each text change to the matching
        // InverseBindingListener.
        if ((dirtyFlags & 0x20L) != 0) {
            this.submitButton.setOnClickListener(this.submitButtonandroidViewViewOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailinputandroidText);
            this.navigateButton.setOnClickListener(this.navigateButtonandroidViewViewOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordinputandroidText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The Integer is null when the view model or its live data is missing, and also after
            // a submit has cleared the error.
            ViewBindingAdapters.setErrorRes(this.emailLayout, viewModelEmailErrorResJavaLangObjectNullViewModelEmailErrorResGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the round trip from watcher to live data and back to setText does not loop or reset
            // the cursor.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailErrorJavaLangObjectNullViewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setErrorRes(this.passwordLayout, viewModelPasswordErrorResJavaLangObjectNullViewModelPasswordErrorResGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordErrorJavaLangObjectNullViewModelPasswordErrorGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids come from the ClickListener instances built in the constructor.
        switch(sourceId) {
            // Navigate button: only the BaseViewModel navigation channel is used, passed along
            // with RequireOtpFragment's Kotlin class, null and true.
            case 1:
            {
                // localize variables for thread safety
                // viewModel
                BaseViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    UiExtensionsKt.navigateToFragment(viewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(RequireOtpFragment.class), null, true);
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel
                BravoToLoginViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Both error resources are cleared before validation, so an error corrected
                    // since the last tap disappears; each check below then sets its own error, so
                    // both errors can appear from one tap.
                    viewModel.emailErrorRes.setValue(((java.lang.Integer) (null)));
                    viewModel.passwordErrorRes.setValue(((java.lang.Integer) (null)));
                    // trimmed email, empty when missing
                    String viewModelEmailErrorGet = viewModel.emailError.getValue();
                    String email = viewModelEmailErrorGet != null ? StringsKt.trim((CharSequence) viewModelEmailErrorGet).toString() : "";
                    // trimmed password, empty when missing
                    String viewModelPasswordErrorGet = viewModel.passwordError.getValue();
                    String password = viewModelPasswordErrorGet != null ? StringsKt.trim((CharSequence) viewModelPasswordErrorGet).toString() : "";
                    boolean inputValid = true;
                    // Surrounding spaces are trimmed off before matching, and a null value has
                    // become an empty string, which fails the pattern and sets error_email_field.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        viewModel.emailErrorRes.setValue(R.string.error_email_field);
                        inputValid = false;
                    }
                    // A password made only of whitespace is already empty after trimming, so it
                    // fails this check and sets error_mandatory_field.
                    if (StringsKt.isBlank(password)) {
                        viewModel.passwordErrorRes.setValue(R.string.error_mandatory_field);
                        inputValid = false;
                    }
                    // logIn is reached only when neither check set an error, and it receives the
                    // trimmed values rather than the raw field text.
                    if (inputValid) {
                        Credentials.EmailLogin credentials = new Credentials.EmailLogin(email, password);
                        // Runs with the view model's exception handler.
                        viewModel.logIn(credentials);
                    }
                }
                break;
            }
        }
    }
}
