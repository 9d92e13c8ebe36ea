package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dogcreate.DogCreateViewModel;

/** Abstract class of a binding implementing view of a created dog.
 *
 */
public abstract class DogSummaryBinding extends ViewDataBinding {

  public static final int BINDING_INDEX = 0;

  public DogCreateViewModel dog;
  public final FormToolbarBinding2 toolbarBinding;
  public final Button actionButton;
  public final TextView titleView;

  /**
   * item0 becomes titleView and button becomes actionButton. The image, the second text view and
   * the title arguments are not kept.
   */
  public DogSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FormToolbarBinding2 toolbar, ImageView item, Button button,
                           TextView item0, TextView item1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbar;
    this.actionButton = button;
    this.titleView = item0;
  }

  public abstract void setDog(DogCreateViewModel dog);
}
