/*
 * Base type for the email field layout. It keeps the submit button, the input layout and the view
 * model reference that the concrete binding reads during binding and clicks, and offers a static
 * inflate for that layout.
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

import com.google.android.material.textfield.TextInputLayout;

import app.auth.requireotp.BravoToRequireOtpViewModel;

/**
 * Abstract binding holding the submit button, the input layout and BravoToRequireOtpViewModel; subclasses
 * implement setViewModel.
 */
public abstract class FieldScreenBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Button submitButton;

  public final TextInputLayout emailLayout;

  protected BravoToRequireOtpViewModel viewModel;

  /**
   * Null until a subclass stores a view model.
   */
  public BravoToRequireOtpViewModel getViewModel() {
      return viewModel;
  }

  public FieldScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputLayout emailLayout, TextView intro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
  }

  public abstract void setViewModel(BravoToRequireOtpViewModel viewModel);

  @NonNull
  public static FieldScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic return of DataBindingUtil.inflate is inferred from this method's return type, so
    // the binding created for fragment_mecha_require_otp_email must be a FieldScreenBinding or the
    // call fails with a cast error.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_require_otp_email, root, attachToRoot);
  }
}
