/*
 * Holds the views of the completed basic-info screen for a newly created dog, along with the
 * BasicInfoCompletedViewModel they are bound to. inflate creates
 * fragment_create_dog_base_info_completed through DataBindingUtil, which returns the generated
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogs.presentation.BasicInfoCompletedViewModel;

/** Abstract class of a binding implementing view of a created dog.
 *
 */
public abstract class DogSummaryBinding extends ViewDataBinding {

  public static final int BINDING_INDEX = 0;

  protected BasicInfoCompletedViewModel dog;
  /**
   * Binding of the included toolbar layout, not a plain view.
   */
  public final FormToolbarBinding2 actionBar;
  public final Button actionButton;
  public final TextView titleView;

  /**
   * The image, the second text view and the title parameters are not stored; item0 becomes
   * titleView.
   */
  public DogSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FormToolbarBinding2 toolbar, ImageView item, Button button,
                           TextView item0, TextView item1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = toolbar;
    this.actionButton = button;
    this.titleView = item0;
  }

  public abstract void setDog(BasicInfoCompletedViewModel dog);

    public static DogSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_base_info_completed, root, attachToRoot);
    }
}
