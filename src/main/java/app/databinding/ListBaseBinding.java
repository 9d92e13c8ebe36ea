/*
 * Declares the abstract binding for a list screen. It holds the toolbar's nested binding, the
 * RecyclerView and the SwipeRefreshLayout, plus a NotificationsViewModel and a LifecycleOwner that
 * a subclass receives through setViewModel and setOwner. The static inflate method builds it from
 * the fragment_mecha_notifications layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltarex.bravoto.R;

import notifications.ui.NotificationsViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final RecyclerView list;
  
  public final SwipeRefreshLayout refreshLayout;
  
  public final ToolbarBinding toolbarBinding;
  
  /**
   * Protected so subclass bindings and callbacks can read it; it is null until set.
   */
  protected NotificationsViewModel viewModel;
  
  protected LifecycleOwner lifecycleOwner;

  static {
    DEFAULT_ID = 0;
  }
  
  /**
   * The empty-state image and text arrive as arguments but are not kept as fields; only the
   * toolbar, list and refresh layout are reachable here.
   */
  public ListBaseBinding(Object o, View root, int localFieldCount, ToolbarBinding toolbarBinding,
          ImageView emptyStateImage, TextView emptyStateText, RecyclerView list,
          SwipeRefreshLayout refreshLayout) {
    super(o, root, localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setOwner(LifecycleOwner owner);

  public abstract void setViewModel(NotificationsViewModel viewModel);

  /**
   * The generic DataBindingUtil.inflate infers ListBaseBinding as its return type; attachToRoot
   * decides whether the inflated view is added to root.
   */
  public static ListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_notifications, root, attachToRoot);
  }
}
