/*
 * Abstract base for the email sign-up form binding. It holds the form's submit button, text input
 * layouts, password meter, two check boxes and two link views, keeps the SignUpWithEmailViewModel
 * that subclasses bind, and inflates the form layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.auth.signup.SignUpWithEmailViewModel;
import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignUpBinding extends ViewDataBinding {

    /**
     * Set once to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final Button submitButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout repeatPasswordLayout;
    public final PasswordMeter passwordMeter;
    public final MaterialCheckBox termsCheckBox;
    public final MaterialCheckBox newsletterCheckBox;
    public final TextView termsLink;
    public final TextView privacyLink;
    /**
     * Protected so the concrete binding can read it in executeBindings() and in its listeners;
     * subclasses assign it in setViewModel.
     */
    protected SignUpWithEmailViewModel viewModel;

    public SignUpWithEmailViewModel getViewModel() {
        return viewModel;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout repeatPasswordLayout, com.google.android.material.textfield.TextInputLayout TextInputLayout, PasswordMeter passwordMeter, MaterialCheckBox termsCheckBox, MaterialCheckBox newsletterCheckBox, TextView termsLink, TextView privacyLink) {
        // _localFieldCount is passed through to ViewDataBinding; SignUpFormBinding passes 11, one
        // for each observed LiveData field.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.passwordMeter = passwordMeter;
        this.termsCheckBox = termsCheckBox;
        this.newsletterCheckBox = newsletterCheckBox;
        this.termsLink = termsLink;
        this.privacyLink = privacyLink;
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind, as SignUpFormBinding
     * does.
     */
    public abstract void setViewModel(SignUpWithEmailViewModel viewModel);

    /**
     * DataBindingUtil.inflate returns the binding generated for the layout, typed here as
     * SignUpBinding; attachToRoot decides whether the inflated view is added to root.
     */
    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_signup_credentials_email, root, attachToRoot);
    }
}
