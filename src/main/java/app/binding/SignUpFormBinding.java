/*
 * Two-way binding between the email sign-up form and a SignUpWithEmailViewModel. Eleven LiveData
 * fields of the model are observed under ids 0 to 10, and each change sets bit 1 << id in
 * dirtyFlags. A new model sets 0x800 and invalidateAll() sets 0x1000; executeBindings() consumes
 * the bits and updates only the views whose mask they hit. Edits in the four text fields and two
 * check boxes flow back into the model through the InverseBindingListener fields. Clicks on the
 * two links and on the submit button come back to _internalCallbackOnClick, which either opens a
 * URI or validates the form and then calls continueWithEmail or posts a snackbar message.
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

import adapters.ViewBindingAdapters;
import ui.base.BaseViewModel;
import callback.ClickListener;
import ui.base2.SnackbarMessage;
import password.PasswordStrength;
import app.auth.signup.SignUpWithEmailViewModel;
import kotlin.text.StringsKt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.util.Patterns;
import com.google.android.material.snackbar.Snackbar;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SignUpFormBinding extends SignUpBinding implements ClickListener.ClickCallback {

    /**
     * Maps only the password view id, to slot 14 of the array mapBindings fills; that slot reaches
     * the superclass as its unnamed TextInputLayout parameter.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2; its text is written to and shown from viewModel.emailError.
     */
    public final TextInputEditText emailEdit;
    /**
     * Each click listener is tied to this binding with its own id: 1 for the terms link, 2 for the
     * privacy link and 3 for the submit button, matching the branches of _internalCallbackOnClick.
     */
    public final View.OnClickListener termsLinkClickListener;
    public final View.OnClickListener privacyLinkClickListener;
    public final View.OnClickListener submitButtonClickListener;
    /**
     * Slot 4; two-way bound to viewModel.passwordError.
     */
    public final TextInputEditText nameEdit;
    /**
     * Slot 6; two-way bound to viewModel.userIdError.
     */
    public final TextInputEditText passwordEdit;
    /**
     * Slot 7; two-way bound to viewModel.userIdStatus.
     */
    public final TextInputEditText repeatPasswordEdit;

    /**
     * Starts with every bit set until invalidateAll() narrows it to 0x1000 in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password, 14);
    }

    /**
     * mapBindings fills a 15-slot array, indices 0 to 14, which the private constructor unpacks
     * into typed fields.
     */
    public SignUpFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 observed LiveData fields, registered under ids 0 to 10 in executeBindings().
        super(bindingComponent, root, 11
                , (Button) bindings[13]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[14]
                , (PasswordMeter) bindings[8]
                , (MaterialCheckBox) bindings[9]
                , (MaterialCheckBox) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
        );
        // Clears the tag on each bound view; the root then carries this binding under
        // R.id.dataBinding.
        this.submitButton.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.repeatPasswordLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The four edit texts live only in this class; they come from slots 2, 4, 6 and 7.
        this.emailEdit = (TextInputEditText) bindings[2];
        this.emailEdit.setTag(null);
        this.nameEdit = (TextInputEditText) bindings[4];
        this.nameEdit.setTag(null);
        this.passwordEdit = (TextInputEditText) bindings[6];
        this.passwordEdit.setTag(null);
        this.repeatPasswordEdit = (TextInputEditText) bindings[7];
        this.repeatPasswordEdit.setTag(null);
        this.passwordMeter.setTag(null);
        this.termsCheckBox.setTag(null);
        this.newsletterCheckBox.setTag(null);
        this.termsLink.setTag(null);
        this.privacyLink.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        termsLinkClickListener = new ClickListener(this, 1);
        privacyLinkClickListener = new ClickListener(this, 2);
        submitButtonClickListener = new ClickListener(this, 3);
        // Must stay last. The three click listeners are created just above, and the inverse
        // listener fields were initialized before this body ran, so all of them exist when the
        // 0x1000 pass attaches them.
        invalidateAll();
    }

    /**
     * 0x1000 is in every mask of executeBindings(), so a full pass re-reads all eleven LiveData
     * values. Only this bit triggers the one-time wiring of listeners and link underlines.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any flagged change has not yet been consumed by executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field n sets bit 1 << n. For example, id 4 sets 0x10 and id 10 sets 0x400. Keep this
        // table, the handlers and the registrations in executeBindings() in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserIdErrorRes((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUserIdError((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFormState((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelIsPasswordValid((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordErrorRes((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelUserIdStatus((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelPasswordError((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelEmailError((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelEmailErrorRes((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelIsEmailValid((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelShowEmailOption((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its field's bit only for fieldId 0 and returns true; any other
     * fieldId returns false and flags nothing. This one, id 0, sets 0x1, which drives the
     * emailLayout error.
     */
    private boolean onChangeViewModelUserIdErrorRes(MutableLiveData ViewModelUserIdErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 0x2: feeds the text shown in passwordEdit.
     */
    private boolean onChangeViewModelUserIdError(MutableLiveData ViewModelUserIdError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 0x4: drives the four password meter setters.
     */
    private boolean onChangeViewModelFormState(MutableLiveData ViewModelFormState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPasswordValid(MutableLiveData ViewModelIsPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordErrorRes(MutableLiveData ViewModelPasswordErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIdStatus(MutableLiveData ViewModelUserIdStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(MutableLiveData ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(MutableLiveData ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 0x100: feeds the error shown on passwordLayout.
     */
    private boolean onChangeViewModelEmailErrorRes(MutableLiveData ViewModelEmailErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 0x200: drives the checked state of the terms check box.
     */
    private boolean onChangeViewModelIsEmailValid(MutableLiveData ViewModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 0x400: drives the visibility of the newsletter check box and the privacy link.
     */
    private boolean onChangeViewModelShowEmailOption(MutableLiveData ViewModelShowEmailOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 16, the id setViewModel reports through notifyPropertyChanged; any
     * other id returns false. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (16 == variableId) {
            setViewModel((SignUpWithEmailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x800 is in every per-field mask, so the next pass reads all eleven LiveData from the
     * new model and moves each registration to it; the 0x1000 wiring block does not rerun. A null
     * model is accepted, and every view then gets null, false or 0.
     */
    @Override
    public void setViewModel(SignUpWithEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Each field mask is 0x1800 plus one field bit, so a field change reads and applies only that
     * field. Example: typing in emailEdit updates emailError and onFieldChange sets 0x80. Only the
     * 0x1880 blocks then run, re-reading emailError and setting emailEdit's text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer viewModelUserIdErrorResGet = null;
        Integer viewModelEmailErrorResGet = null;
        Integer viewModelPasswordErrorResGet = null;
        String viewModelUserIdErrorGet = null;
        String viewModelEmailErrorGet = null;
        String viewModelPasswordErrorGet = null;
        String viewModelUserIdStatusGet = null;
        boolean viewModelFormStateIsMultiCase = false;
        boolean viewModelFormStateHasDigits = false;
        boolean viewModelFormStateIsLongerThan8 = false;
        int viewModelFormStateLevel = 0;
        boolean viewModelIsEmailValidValue = false;
        boolean viewModelIsPasswordValidValue = false;
        boolean viewModelShowEmailOptionValue = false;
        SignUpWithEmailViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelUserIdErrorRes = null;
        LiveData<String> viewModelUserIdError = null;
        LiveData<PasswordStrength> viewModelFormState = null;
        PasswordStrength viewModelFormStateGet = null;
        LiveData<Boolean> viewModelIsPasswordValid = null;
        Boolean viewModelIsPasswordValidGet = null;
        LiveData<Integer> viewModelPasswordErrorRes = null;
        LiveData<String> viewModelUserIdStatus = null;
        LiveData<String> viewModelPasswordError = null;
        LiveData<String> viewModelEmailError = null;
        LiveData<Integer> viewModelEmailErrorRes = null;
        LiveData<Boolean> viewModelIsEmailValid = null;
        Boolean viewModelIsEmailValidGet = null;
        LiveData<Boolean> viewModelShowEmailOption = null;
        Boolean viewModelShowEmailOptionGet = null;

        // Snapshot and clear under the lock, so a change that arrives during this pass sets a
        // fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1fff covers all thirteen bits: the eleven fields, 0x800 and 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userIdErrorRes
                        viewModelUserIdErrorRes = viewModel.userIdErrorRes;
                    }
                    // Registration runs even with a null model, passing null under the same id, so
                    // each id follows the LiveData of whichever model is current.
                    updateLiveDataRegistration(0, viewModelUserIdErrorRes);


                    if (viewModelUserIdErrorRes != null) {
                        // read viewModel.userIdErrorRes.get()
                        viewModelUserIdErrorResGet = viewModelUserIdErrorRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userIdError
                        viewModelUserIdError = viewModel.userIdError;
                    }
                    updateLiveDataRegistration(1, viewModelUserIdError);


                    if (viewModelUserIdError != null) {
                        // read viewModel.userIdError.get()
                        viewModelUserIdErrorGet = viewModelUserIdError.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formState
                        viewModelFormState = viewModel.formState;
                    }
                    updateLiveDataRegistration(2, viewModelFormState);


                    if (viewModelFormState != null) {
                        // read viewModel.formState.get()
                        viewModelFormStateGet = viewModelFormState.getValue();
                    }


                    // With no model or no value, the three meter flags stay false and the level
                    // stays 0.
                    if (viewModelFormStateGet != null) {
                        viewModelFormStateIsMultiCase = viewModelFormStateGet.isMultiCase;
                        viewModelFormStateHasDigits = viewModelFormStateGet.hasDigits;
                        viewModelFormStateLevel = viewModelFormStateGet.level;
                        viewModelFormStateIsLongerThan8 = viewModelFormStateGet.isLongerThan8;
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordValid
                        viewModelIsPasswordValid = viewModel.isPasswordValid;
                    }
                    updateLiveDataRegistration(3, viewModelIsPasswordValid);


                    // A null Boolean unboxes to false, so newsletterCheckBox is unchecked while
                    // isPasswordValid is unset.
                    if (viewModelIsPasswordValid != null) {
                        // read viewModel.isPasswordValid.get()
                        viewModelIsPasswordValidGet = viewModelIsPasswordValid.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isPasswordValid.get())
                    viewModelIsPasswordValidValue = ViewDataBinding.safeUnbox(viewModelIsPasswordValidGet);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorRes
                        viewModelPasswordErrorRes = viewModel.passwordErrorRes;
                    }
                    updateLiveDataRegistration(4, viewModelPasswordErrorRes);


                    if (viewModelPasswordErrorRes != null) {
                        // read viewModel.passwordErrorRes.get()
                        viewModelPasswordErrorResGet = viewModelPasswordErrorRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userIdStatus
                        viewModelUserIdStatus = viewModel.userIdStatus;
                    }
                    updateLiveDataRegistration(5, viewModelUserIdStatus);


                    if (viewModelUserIdStatus != null) {
                        // read viewModel.userIdStatus.get()
                        viewModelUserIdStatusGet = viewModelUserIdStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordError
                        viewModelPasswordError = viewModel.passwordError;
                    }
                    updateLiveDataRegistration(6, viewModelPasswordError);


                    if (viewModelPasswordError != null) {
                        // read viewModel.passwordError.get()
                        viewModelPasswordErrorGet = viewModelPasswordError.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.emailError;
                    }
                    updateLiveDataRegistration(7, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.emailError.get()
                        viewModelEmailErrorGet = viewModelEmailError.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailErrorRes
                        viewModelEmailErrorRes = viewModel.emailErrorRes;
                    }
                    updateLiveDataRegistration(8, viewModelEmailErrorRes);


                    if (viewModelEmailErrorRes != null) {
                        // read viewModel.emailErrorRes.get()
                        viewModelEmailErrorResGet = viewModelEmailErrorRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailValid
                        viewModelIsEmailValid = viewModel.isEmailValid;
                    }
                    updateLiveDataRegistration(9, viewModelIsEmailValid);


                    // A null value unboxes to false, leaving termsCheckBox unchecked.
                    if (viewModelIsEmailValid != null) {
                        // read viewModel.isEmailValid.get()
                        viewModelIsEmailValidGet = viewModelIsEmailValid.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isEmailValid.get())
                    viewModelIsEmailValidValue = ViewDataBinding.safeUnbox(viewModelIsEmailValidGet);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmailOption
                        viewModelShowEmailOption = viewModel.showEmailOption;
                    }
                    updateLiveDataRegistration(10, viewModelShowEmailOption);


                    // A null value unboxes to false, which is what setVisible receives for both
                    // views.
                    if (viewModelShowEmailOption != null) {
                        // read viewModel.showEmailOption.get()
                        viewModelShowEmailOptionGet = viewModelShowEmailOption.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.showEmailOption.get())
                    viewModelShowEmailOptionValue = ViewDataBinding.safeUnbox(viewModelShowEmailOptionGet);
            }
        }
        // Runs only on passes that include 0x1000. It attaches the submit and link click
        // listeners, hooks the inverse listeners to the four edit texts and two check boxes, and
        // sets the underline flag on both links.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.submitButton.setOnClickListener(submitButtonClickListener);
            // Only the after-change slot gets a listener, so each edit writes the whole current
            // text back into the model.
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailEditTextListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameEditTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditTextListener);
            TextViewBindingAdapter.setTextWatcher(this.repeatPasswordEdit, null, null, null, repeatPasswordEditTextListener);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, termsCheckBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.newsletterCheckBox, null, newsletterCheckBoxListener);
            this.termsLink.setOnClickListener(this.termsLinkClickListener);
            TextView termsLinkView = this.termsLink;
            // Kotlin's non-null check; it throws NullPointerException if the view is null.
            Intrinsics.checkNotNullParameter(termsLinkView, "view");
            // underline the link text
            termsLinkView.setPaintFlags(termsLinkView.getPaintFlags() | 8);
            this.privacyLink.setOnClickListener(this.privacyLinkClickListener);
            TextView privacyLinkView = this.privacyLink;
            Intrinsics.checkNotNullParameter(privacyLinkView, "view");
            privacyLinkView.setPaintFlags(privacyLinkView.getPaintFlags() | 8);
        }
        // emailLayout shows userIdErrorRes (id 0), which the submit branch sets when the email
        // pattern check fails.
        if ((dirtyFlags & 0x1801L) != 0) {

            ViewBindingAdapters.setErrorRes(this.emailLayout, viewModelUserIdErrorResGet);
        }
        // passwordLayout shows emailErrorRes (id 8), which the submit branch sets when emailError
        // is blank.
        if ((dirtyFlags & 0x1900L) != 0) {

            ViewBindingAdapters.setErrorRes(this.passwordLayout, viewModelEmailErrorResGet);
        }
        // repeatPasswordLayout shows passwordErrorRes (id 4); the submit branch only clears it.
        if ((dirtyFlags & 0x1810L) != 0) {

            ViewBindingAdapters.setErrorRes(this.repeatPasswordLayout, viewModelPasswordErrorResGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // ends the round trip started when the inverse listener pushed this same text into
            // emailError.
            TextViewBindingAdapter.setText(this.emailEdit, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, viewModelUserIdErrorGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            TextViewBindingAdapter.setText(this.repeatPasswordEdit, viewModelUserIdStatusGet);
        }
        // All four setters run together from one PasswordStrength snapshot.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.passwordMeter.setHasDigits(viewModelFormStateHasDigits);
            this.passwordMeter.setIsLongerThan8(viewModelFormStateIsLongerThan8);
            this.passwordMeter.setIsMultiCase(viewModelFormStateIsMultiCase);
            this.passwordMeter.setLevel(viewModelFormStateLevel);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // CompoundButtonBindingAdapter.setChecked writes only when the state differs, so a
            // value the check box listener just stored does not retrigger it.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelIsEmailValidValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.newsletterCheckBox, viewModelIsPasswordValidValue);
        }
        // One value, showEmailOption, controls both the newsletter check box and the privacy link.
        if ((dirtyFlags & 0x1c00L) != 0) {

            ViewBindingAdapters.setVisible(this.newsletterCheckBox, viewModelShowEmailOptionValue);
            ViewBindingAdapters.setVisible(this.privacyLink, viewModelShowEmailOptionValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View source) {
        // sourceId is the id given to each ClickListener in the constructor.
        if (sourceId == 1) {
            // Links 1 and 2 hand the model's terms or privacy URL to its navigation channel, with
            // the trailing arguments passed as they stand; with a null model the click does
            // nothing.
            SignUpWithEmailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                UiExtensionsKt.navigateToUri(viewModel.getNavigationChannel(), viewModel.getTosUrl(), 0, 0, 6);
            }
        } else if (sourceId == 2) {
            SignUpWithEmailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                UiExtensionsKt.navigateToUri(viewModel.getNavigationChannel(), viewModel.getPrivacyUrl(), 0, 0, 6);
            }
        } else if (sourceId == 3) {
            // Submit first clears the three error resources, so a field that now passes loses its
            // old error, because the checks below only ever set errors. Every check runs, so all
            // failures are reported at once. LiveData.setValue needs the main thread, where click
            // callbacks arrive.
            SignUpWithEmailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // clear previous errors
                viewModel.userIdErrorRes.setValue(null);
                viewModel.emailErrorRes.setValue(null);
                viewModel.passwordErrorRes.setValue(null);

                // Null strings become empty ones, so the checks below never see null; an unset
                // field fails them the same way an empty one does.
                String userIdError = viewModel.userIdError.getValue();
                if (userIdError == null) {
                    userIdError = "";
                }
                String emailError = viewModel.emailError.getValue();
                if (emailError == null) {
                    emailError = "";
                }
                String passwordErrorGet = viewModel.passwordError.getValue();
                String passwordError = passwordErrorGet == null ? "" : passwordErrorGet;
                String userIdStatusGet = viewModel.userIdStatus.getValue();
                String userIdStatus = userIdStatusGet == null ? "" : userIdStatusGet;

                Object viewModelFormStateGet = viewModel.formState.getValue();
                // Unlike the other values, formState has no fallback: a null value throws
                // NullPointerException here and the submit stops.
                Intrinsics.checkNotNull(viewModelFormStateGet);
                PasswordStrength formState = (PasswordStrength) viewModelFormStateGet;

                Boolean isEmailValidGet = viewModel.isEmailValid.getValue();
                // An unset check box value counts as unchecked.
                boolean isEmailValid = isEmailValidGet == null ? Boolean.FALSE : isEmailValidGet;
                Boolean isPasswordValidGet = viewModel.isPasswordValid.getValue();
                boolean isPasswordValid = isPasswordValidGet == null ? Boolean.FALSE : isPasswordValidGet;

                // validate the form
                boolean formValid = true;
                // isBlank is true for an empty or whitespace-only string, so an unset emailError
                // also lands here and sets emailErrorRes.
                if (StringsKt.isBlank(emailError)) {
                    viewModel.emailErrorRes.setValue(R.string.error_mandatory_field);
                    formValid = false;
                }
                // The whole of userIdError must match Patterns.EMAIL_ADDRESS. A string with no @,
                // such as "abc", fails and sets userIdErrorRes, and an unset value, now empty,
                // fails too.
                if (!Patterns.EMAIL_ADDRESS.matcher(userIdError).matches()) {
                    viewModel.userIdErrorRes.setValue(R.string.error_email_field);
                    formValid = false;
                }
                // Example: level 1 gives auth_password_error_strength, while level 2 or more gives
                // auth_password_error_constraints. Only a snackbar is sent; no error resource is
                // set in this case.
                if (!formState.isValid) {
                    viewModel.sendUiMessage(new SnackbarMessage(formState.level < 2 ? R.string.auth_password_error_strength
                            : R.string.auth_password_error_constraints, SnackbarMessage.Severity.ERROR, Snackbar.LENGTH_SHORT));
                    formValid = false;
                }
                // Reached with formValid true only when all three checks passed. Both check box
                // values must then be true, or the model gets the unaccepted-privacy snackbar
                // instead of continueWithEmail.
                if (formValid) {
                    if (isEmailValid && isPasswordValid) {
                        // The arguments, in order, are the texts of passwordEdit,
                        // repeatPasswordEdit, emailEdit and nameEdit, as stored by the inverse
                        // listeners.
                        viewModel.continueWithEmail(userIdError, userIdStatus, emailError, passwordError);
                    } else {
                        viewModel.sendUiMessage(new SnackbarMessage(R.string.auth_signup_unaccepted_privacy,
                                SnackbarMessage.Severity.ERROR, Snackbar.LENGTH_SHORT));
                    }
                }
            }
        }
    }
    /**
     * Called after each text change in emailEdit. It writes the text into viewModel.emailError,
     * which fires onFieldChange id 7 and a pass that finds the text unchanged. It does nothing
     * while no model is set.
     */
    public InverseBindingListener emailEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // emailEdit.getText()
            String emailEditText = TextViewBindingAdapter.getTextString(emailEdit);
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.emailError
                MutableLiveData<String> viewModelEmailError = viewModel.emailError;
                if (viewModelEmailError != null) {
                    viewModelEmailError.setValue(emailEditText);
                }
            }
        }
    };
    /**
     * Writes nameEdit's text into viewModel.passwordError (id 6).
     */
    public InverseBindingListener nameEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // nameEdit.getText()
            String nameEditText = TextViewBindingAdapter.getTextString(nameEdit);
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.passwordError
                MutableLiveData<String> viewModelPasswordError = viewModel.passwordError;
                if (viewModelPasswordError != null) {
                    viewModelPasswordError.setValue(nameEditText);
                }
            }
        }
    };
    /**
     * Writes passwordEdit's text into viewModel.userIdError (id 1), the value the submit branch
     * checks against the email pattern.
     */
    public InverseBindingListener passwordEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordEdit.getText()
            String passwordEditText = TextViewBindingAdapter.getTextString(passwordEdit);
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.userIdError
                MutableLiveData<String> viewModelUserIdError = viewModel.userIdError;
                if (viewModelUserIdError != null) {
                    viewModelUserIdError.setValue(passwordEditText);
                }
            }
        }
    };
    /**
     * Writes repeatPasswordEdit's text into viewModel.userIdStatus (id 5), which goes second to
     * continueWithEmail.
     */
    public InverseBindingListener repeatPasswordEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // repeatPasswordEdit.getText()
            String repeatPasswordEditText = TextViewBindingAdapter.getTextString(repeatPasswordEdit);
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.userIdStatus
                MutableLiveData<String> viewModelUserIdStatus = viewModel.userIdStatus;
                if (viewModelUserIdStatus != null) {
                    viewModelUserIdStatus.setValue(repeatPasswordEditText);
                }
            }
        }
    };
    /**
     * Writes the checked state as a Boolean. It is read back through setChecked in executeBindings().
     */
    public InverseBindingListener termsCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state after the toggle; with no model set, the change stays in the view
            // only.
            boolean isChecked = termsCheckBox.isChecked();
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.isEmailValid
                MutableLiveData<Boolean> viewModelIsEmailValid = viewModel.isEmailValid;
                if (viewModelIsEmailValid != null) {
                    viewModelIsEmailValid.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Writes the newsletter check box state into viewModel.isPasswordValid (id 3); submit needs
     * this to be true as well as the terms value.
     */
    public InverseBindingListener newsletterCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = newsletterCheckBox.isChecked();
            SignUpWithEmailViewModel viewModel = SignUpFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.isPasswordValid
                MutableLiveData<Boolean> viewModelIsPasswordValid = viewModel.isPasswordValid;
                if (viewModelIsPasswordValid != null) {
                    viewModelIsPasswordValid.setValue(isChecked);
                }
            }
        }
    };
}
