/*
 * Declares the view-holding base for a layout with two buttons, which a generated subclass binds
 * to a DeviceViewModel. inflate builds the fragment_device_added layout through DataBindingUtil,
 * which returns the concrete subclass for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.devices.DeviceViewModel;

/** Binding for DeviceViewModel with a primary and a secondary button. */
public abstract class ActionPanelBinding extends ViewDataBinding {
  public static final int BINDING_INDEX = 0;

  /**
   * Written by setItem in the subclass and null until a caller sets it.
   */
  protected DeviceViewModel item;
  public final Button primaryButton;
  public final Button secondaryButton;

  /**
   * The image and title views are accepted but not kept; only the two buttons are exposed as
   * fields.
   */
  public ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Button item0, ImageView image, Button item1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = item0;
    this.secondaryButton = item1;
  }

  public abstract void setItem(DeviceViewModel item);

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_device_added, root, attachToRoot);
  }
}
