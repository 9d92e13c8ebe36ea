/*
 * Base type for the tabbed screen, holding the tab strip, the toolbar and the view model that the
 * concrete binding reads; setViewModel is left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;

import app.auth.requireotp.BravoToRequireOtpViewModel;

/**
 * Abstract binding holding the tab strip, toolbar and BravoToRequireOtpViewModel; subclasses decide how
 * setViewModel marks and schedules a rebind.
 */
public abstract class TabScreenBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  protected BravoToRequireOtpViewModel viewModel;

  /**
   * Null until a subclass stores a view model.
   */
  public BravoToRequireOtpViewModel getViewModel() {
      return viewModel;
  }

  public TabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container, TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(BravoToRequireOtpViewModel viewModel);
}
