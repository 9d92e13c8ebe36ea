/*
 * Base type for the sign-up credentials layout, holding the action button, the image view and the
 * sign-up view model, with a static inflate for that layout; concrete bindings supply
 * setViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.auth.signup.SignUpWithEmailViewModel;

public abstract class ImageScreenBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Button actionButton;

  public final ImageView imageView;

  protected SignUpWithEmailViewModel viewModel;

  /**
   * Null until a subclass stores a view model.
   */
  public SignUpWithEmailViewModel getViewModel() {
      return viewModel;
  }

  public ImageScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView image, FragmentContainerView container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = image;
  }

  public abstract void setViewModel(SignUpWithEmailViewModel viewModel);

  @NonNull
  public static ImageScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding that DataBindingUtil creates for fragment_mecha_signup_credentials is returned
    // as this type, so it must extend ImageScreenBinding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_signup_credentials, root, attachToRoot);
  }
}
