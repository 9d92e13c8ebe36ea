package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import actionpanel.ActionPanelViewModel;

/** Binding for ActionPanelViewModel with a primary and a secondary button. */
public abstract class ActionPanelBinding extends ViewDataBinding {
  public static final int BINDING_INDEX = 0;

  public ActionPanelViewModel item;
  public final Button primaryButton;
  public final Button secondaryButton;

  public ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Button item0, ImageView image, Button item1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // item0 becomes the primary button and item1 the secondary one. The image and title arguments
    // are not kept by this class.
    this.primaryButton = item0;
    this.secondaryButton = item1;
  }

  public abstract void setItem(ActionPanelViewModel item);
}
