/*
 * Two-way binds a pair of text inputs and two error layouts to a BravoToLoginViewModel held in the
 * untyped viewModel slot of AbstractBindingBase, so every use casts it back. The buttons and
 * layouts sit in the base class's generic slots, filled through its Button, Button,
 * TextInputLayout, TextInputLayout overload, and the inputs in fields of their own. setVariable or
 * a live-data change sets bits in dirtyFlags and requests a rebind, executeBindings consumes the
 * bits and updates only the affected views, and inverse listeners write edits back. Submit checks
 * both fields only for blankness before calling logIn.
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

/**
 * Binds a two-field login form to a BravoToLoginViewModel. firstInput is bound two-way to emailHint and
 * secondInput to passwordHint, with one error layout per field. The submit button checks both
 * fields and starts login, and the other button calls navigateTo with RequireOtpFragment.
 */
public class PasswordFormBinding
    extends AbstractBindingBase
    implements ClickListener.ClickCallback {

    /**
     * Inverse side for firstInput: writes its text into viewModel.emailHint, and does nothing
     * without a view model or that live data. The cast assumes the slot holds a
     * BravoToLoginViewModel.
     */
    public InverseBindingListener inputtextinputedittextandroidText =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                String lradapterviewadaptersgetTextGetAdapterText =
                    TextViewBindingAdapter.getTextString(PasswordFormBinding.this.firstInput);
                BravoToLoginViewModel viewModel = (BravoToLoginViewModel) PasswordFormBinding.this.viewModel;
                boolean viewModelJavaLangObjectNull =
                    (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {
                    MutableLiveData<String> liveData = viewModel.emailHint;
                    boolean liveDataJavaLangObjectNull =
                        (liveData) != (null);
                    if(liveDataJavaLangObjectNull) {
                        liveData.setValue(lradapterviewadaptersgetTextGetAdapterText);
                    }
                }
            }
        };

    /**
     * Same pattern for secondInput, writing into viewModel.passwordHint.
     */
    public InverseBindingListener inputtextinputedittextandroidText1 =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                String lradapterviewadaptersgetTextGetAdapterText =
                    TextViewBindingAdapter.getTextString(PasswordFormBinding.this.secondInput);
                BravoToLoginViewModel viewModel = (BravoToLoginViewModel) PasswordFormBinding.this.viewModel;
                boolean viewModelJavaLangObjectNull =
                    (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {
                    MutableLiveData<String> liveData = viewModel.passwordHint;
                    boolean liveDataJavaLangObjectNull =
                        (liveData) != (null);
                    if(liveDataJavaLangObjectNull) {
                        liveData.setValue(lradapterviewadaptersgetTextGetAdapterText);
                    }
                }
            }
        };
    // one bit per observed live data (0x1-0x8), then the view model (0x10) and the initial binding (0x20)
    public long dirtyFlags =
        -1L;
    /**
     * The four base slots are already filled by the buttons and layouts, so the inputs are kept in
     * typed fields here.
     */
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final View.OnClickListener navigateButtonandroidViewViewOnClickListener;
    public final View.OnClickListener submitButtonandroidViewViewOnClickListener;

    /**
     * mapBindings collects seven views: index 0 is the root ConstraintLayout, 1 and 3 are input
     * layouts, 2 and 4 inputs, and 5 and 6 buttons.
     */
    public PasswordFormBinding(DataBindingComponent bindingComponent, View view) {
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

    private PasswordFormBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // bindings[6] goes to primaryView, bindings[5] to tertiaryView, bindings[3] to
        // secondaryView and bindings[1] to extraView; the casts in the rest of this class depend
        // on that mapping.
        super(bindingComponent, view, 4
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                );
        ((Button) this.primaryView).setTag(null);
        ((Button) this.tertiaryView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.firstInput.setTag(null);
        this.secondInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.secondInput.setTag(null);
        ((TextInputLayout) this.secondaryView).setTag(null);
        ((TextInputLayout) this.extraView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        this.navigateButtonandroidViewViewOnClickListener = new ClickListener(this, 1);
        // Source ids: 1 for navigate and 2 for submit; _internalCallbackOnClick switches on them.
        this.submitButtonandroidViewViewOnClickListener = new ClickListener(this, 2);
        // Sets the mask to 0x20 and schedules the first pass, which reads all four live data and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 mask; 0x20 alone selects every block in executeBindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the view-model bit, counts as pending.
        synchronized(this) {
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
            // The cast, the 0x10 bit and the rebind request are done inline here; a wrong type
            // fails the cast before any state changes.
            this.viewModel = (BravoToLoginViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Local ids to bits: 0 passwordHintRes to 0x1, 1 emailHintRes to 0x2, 2 emailHint to 0x4,
        // 3 passwordHint to 0x8. The order differs from EmailFormBinding, so masks cannot be
        // copied between the two classes.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordHintRes((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailHintRes((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailHint((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordHint((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelPasswordHintRes(MutableLiveData<java.lang.Integer> ViewModelPasswordHintRes, int fieldId) {
        // Other field ids are ignored and return false, so no rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailHintRes(MutableLiveData<java.lang.Integer> ViewModelEmailHintRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailHint(MutableLiveData<String> ViewModelEmailHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordHint(MutableLiveData<String> ViewModelPasswordHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during the pass land in the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet = null;
        java.lang.Integer viewModelPasswordHintResJavaLangObjectNullViewModelPasswordHintResGet = null;
        java.lang.Integer viewModelEmailHintResJavaLangObjectNullViewModelEmailHintResGet = null;
        String viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet = null;
        // Cast once per pass; a null slot stays null and every live-data read below is skipped.
        BravoToLoginViewModel viewModel = (BravoToLoginViewModel) this.viewModel;
        MutableLiveData<String> viewModelPasswordHint = null;
        MutableLiveData<java.lang.Integer> viewModelPasswordHintRes = null;
        MutableLiveData<java.lang.Integer> viewModelEmailHintRes = null;
        MutableLiveData<String> viewModelEmailHint = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Each inner mask is one field bit plus 0x10 and 0x20. Example: setVariable sets 0x10,
            // and 0x10 is in 0x31, 0x32, 0x34 and 0x38, so every live data is re-registered
            // against the new view model.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordHintRes
                    viewModelPasswordHintRes = viewModel.passwordHintRes;
                }
                // With a null view model this registers null for id 0, which drops the previous
                // observation.
                updateLiveDataRegistration(0, viewModelPasswordHintRes);
                if (viewModelPasswordHintRes != null) {
                    // read viewModel.passwordHintRes.getValue()
                    viewModelPasswordHintResJavaLangObjectNullViewModelPasswordHintResGet = viewModelPasswordHintRes.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailHintRes
                    viewModelEmailHintRes = viewModel.emailHintRes;
                }
                updateLiveDataRegistration(1, viewModelEmailHintRes);
                if (viewModelEmailHintRes != null) {
                    // read viewModel.emailHintRes.getValue()
                    viewModelEmailHintResJavaLangObjectNullViewModelEmailHintResGet = viewModelEmailHintRes.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailHint
                    viewModelEmailHint = viewModel.emailHint;
                }
                updateLiveDataRegistration(2, viewModelEmailHint);
                if (viewModelEmailHint != null) {
                    // read viewModel.emailHint.getValue()
                    viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet = viewModelEmailHint.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordHint
                    viewModelPasswordHint = viewModel.passwordHint;
                }
                updateLiveDataRegistration(3, viewModelPasswordHint);
                if (viewModelPasswordHint != null) {
                    // read viewModel.passwordHint.getValue()
                    viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet = viewModelPasswordHint.getValue();
                }
            }
        }
        // Only on full invalidation: primaryView gets the submit listener (id 2) and tertiaryView
        // the navigate listener (id 1), and the Button casts match what the constructor stored.
        if ((dirtyFlags & 0x20L) != 0) {
            ((Button) this.primaryView).setOnClickListener(this.submitButtonandroidViewViewOnClickListener);
            ((Button) this.tertiaryView).setOnClickListener(this.navigateButtonandroidViewViewOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.inputtextinputedittextandroidText);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.inputtextinputedittextandroidText1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // setText skips unchanged text, so an edit echoed back through emailHint does not
            // reset the field.
            TextViewBindingAdapter.setText(this.firstInput, viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // secondaryView is bindings[3] and shows passwordHintRes; extraView is bindings[1] and
            // shows emailHintRes.
            ViewBindingAdapters.setErrorRes(((com.google.android.material.textfield.TextInputLayout) this.secondaryView), viewModelPasswordHintResJavaLangObjectNullViewModelPasswordHintResGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setErrorRes(((com.google.android.material.textfield.TextInputLayout) this.extraView), viewModelEmailHintResJavaLangObjectNullViewModelEmailHintResGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids are those given to ClickListener in the constructor.
        switch(sourceId) {
            // Navigation needs only the BaseViewModel view of the view model and its navigation
            // channel.
            case 1:
            {
                // localize variables for thread safety
                // viewModel
                BaseViewModel viewModel = (BravoToLoginViewModel) this.viewModel;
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
                BravoToLoginViewModel viewModel = (BravoToLoginViewModel) this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.emailHint.getValue(), empty when missing
                String viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet = null;
                // viewModel.passwordHint.getValue(), empty when missing
                String viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Errors are cleared first, then each blank field sets error_mandatory_field
                    // on its own, so one tap can show both errors.
                    viewModel.emailHintRes.setValue(((java.lang.Integer) (null)));
                    viewModel.passwordHintRes.setValue(((java.lang.Integer) (null)));
                    java.lang.String viewModelEmailHintGetJavaLangObjectNull = viewModel.emailHint.getValue();
                    viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet = (viewModelEmailHintGetJavaLangObjectNull != null) ? viewModelEmailHintGetJavaLangObjectNull : "";
                    java.lang.String viewModelPasswordHintGetJavaLangObjectNull = viewModel.passwordHint.getValue();
                    viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet = (viewModelPasswordHintGetJavaLangObjectNull != null) ? viewModelPasswordHintGetJavaLangObjectNull : "";
                    boolean inputValid = true;
                    // Only blankness is checked, with no email pattern and no trimming. Example:
                    // an emailHint of "  x  " is not blank, so it passes and reaches
                    // Credentials.EmailLogin with its spaces intact, while "   " is blank and sets
                    // the error.
                    if (StringsKt.isBlank(viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet)) {
                        viewModel.emailHintRes.setValue(R.string.error_mandatory_field);
                        inputValid = false;
                    }
                    if (StringsKt.isBlank(viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet)) {
                        viewModel.passwordHintRes.setValue(R.string.error_mandatory_field);
                        inputValid = false;
                    }
                    // logIn is reached only when neither field set an error.
                    if (inputValid) {
                        Credentials.EmailLogin credentials = new Credentials.EmailLogin(viewModelEmailHintJavaLangObjectNullViewModelEmailHintGet, viewModelPasswordHintJavaLangObjectNullViewModelPasswordHintGet);
                        viewModel.logIn(credentials);
                    }
                }
                break;
            }
        }
    }
}
