/*
 * An abstract binding for the e-mail log-in layout. It holds the two inputs with their layouts and
 * the two buttons, which a concrete subclass passes in. Setting the view model is left to that
 * subclass, and inflate returns whichever binding DataBindingUtil creates for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import bravoto.login.ui.BravoToLoginViewModel;

/**
 * Abstract binding of the e-mail log-in form (fragment_mecha_login_email): the two fields with
 * their layouts, the submit button and the "forgot password" button.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

  public final Button submitButton;

  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final Button navigateButton;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText passwordInput;

  /**
   * Protected so that the concrete subclass's setViewModel can store into it. It stays null until
   * that setter is called.
   */
  protected BravoToLoginViewModel viewModel;

  public BravoToLoginViewModel getViewModel() {
      return viewModel;
  }

  protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputLayout emailLayout, TextInputEditText emailInput,
      Button navigateButton, TextInputLayout passwordLayout, TextInputEditText passwordInput) {
    // _localFieldCount is the number of observable fields the subclass will register with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.navigateButton = navigateButton;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
  }

  /**
   * The concrete subclass stores the model and schedules the rebind of the bound expressions.
   */
  public abstract void setViewModel(@Nullable BravoToLoginViewModel viewModel);

  @NonNull
  public static BaseFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding DataBindingUtil creates for fragment_mecha_login_email, cast to this
    // base type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_login_email, root, attachToRoot);
  }
}
