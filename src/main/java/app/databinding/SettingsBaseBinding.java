/*
 * Declares the abstract binding for the notification settings screen. It holds the toolbar's
 * nested binding, five switches, and a SettingsViewModel that a subclass sets through
 * setViewModel. The constructor receives a title, a description and a row layout for each of the
 * five settings, but keeps only the toolbar and the switches as fields. The static inflate method
 * builds the binding from fragment_notifications_settings through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import notifications.ui.SettingsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final ToolbarBinding toolbarBinding;

  /**
   * In SettingsBinding, switch n is bound two-way to the view model's nth preference, counting
   * first to fifth.
   */
  public final SwitchCompat setting1Switch;
  
  public final SwitchCompat setting2Switch;
  
  public final SwitchCompat setting3Switch;
  
  public final SwitchCompat setting4Switch;
  
  public final SwitchCompat setting5Switch;
  
  /**
   * Protected so the subclass's inverse listeners and callbacks can read it; it is null until set.
   */
  protected SettingsViewModel viewModel;

  static {
    DEFAULT_ID = 0;
  }
  
  /**
   * Fifteen of the view arguments are accepted only to match the layout's slots and are not
   * stored.
   */
  public SettingsBaseBinding(Object o, View root, int localFieldCount, ToolbarBinding toolbarBinding,
          TextView description1, TextView description2, TextView description3,
          TextView description4, TextView description5, ConstraintLayout setting1Layout,
          ConstraintLayout setting2Layout, ConstraintLayout setting3Layout,
          ConstraintLayout setting4Layout, ConstraintLayout setting5Layout,
          SwitchCompat setting1Switch, SwitchCompat setting2Switch, SwitchCompat setting3Switch,
          SwitchCompat setting4Switch, SwitchCompat setting5Switch, TextView title1,
          TextView title2, TextView title3, TextView title4, TextView title5) {
    super(o, root, localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.setting1Switch = setting1Switch;
    this.setting2Switch = setting2Switch;
    this.setting3Switch = setting3Switch;
    this.setting4Switch = setting4Switch;
    this.setting5Switch = setting5Switch;
  }

  public abstract void setViewModel(SettingsViewModel viewModel);

  /**
   * The return type is inferred from the generic DataBindingUtil.inflate; the view is added to
   * root only when attachToRoot is true.
   */
  public static SettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_settings, root, attachToRoot);
  }
}
