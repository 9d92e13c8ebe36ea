/*
 * Binds a paged report list screen to a ReportViewModel. It observes the view model's items,
 * loading, report type, initial loading and refreshing values, and turns them into the state of
 * the list, progress bar, FAB, bottom padding, two panels and swipe refresh. Setters and
 * observable changes set bits in mDirtyFlags and request a rebind. executeBindings takes the bits
 * under the lock, recomputes only the values whose masks match and applies them to the views.
 * Refresh, FAB click and load-more events come back through the three callback methods, and each
 * one acts only when a view model is set.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltarex.bravoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import android.os.Bundle;

import adapters.ViewBindingAdapters;
import app.dispatch.DogListState;
import app.pagination.FilterToggleListener;
import app.pagination.RecyclerViewKt;
import app.report.model.ReportType;
import app.reports.addreport.AddReportFragment;
import app.util.UiExtensionsKt;
import callback.ClickListener;
import callback.LoadMoreCallback;
import callback.RefreshCallback;
import kotlin.jvm.internal.Reflection;
import reports.presentation.ReportViewModel;

public class ReportsFragmentBinding extends RefreshListBinding implements RefreshCallback.Listener, ClickListener.ClickCallback, LoadMoreCallback.Listener {
  
  /**
   * Maps the two guidelines, which carry no binding tag, to slots 7 and 8 so that mapBindings
   * finds them by id.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  /**
   * Input bits are 0x1 items, 0x2 loading, 0x4 report type, 0x8 initial loading, 0x10 refreshing,
   * 0x20 owner, 0x40 view model and 0x80 full invalidation. Higher bits are set inside
   * executeBindings to record which branch a derived value took. The field starts as all ones
   * until invalidateAll runs.
   */
  public long mDirtyFlags = -1L;
  
  public final FloatingActionButton fab;
  
  public final ConstraintLayout primaryPanel;
  
  public final ConstraintLayout secondaryPanel;
  
  public final ProgressBar progressBar;
  
  public final SwipeRefreshLayout.OnRefreshListener refreshListener;
  
  public final View.OnClickListener clickListener;
  
  public final FilterToggleListener attachListener;
  
  static {
    VIEW_IDS.put(R.id.guidlineMissing, 7);
    VIEW_IDS.put(R.id.guidelineFound, 8);
  }
  
  public ReportsFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }
  
  private ReportsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five local observable slots, 0 to 4, match the cases in onFieldChange; bindings 8 and 7
    // are the guidelines, 2 is the list and 1 is the swipe-refresh layout.
    super(bindingComponent, root, 5,
    (Guideline) bindings[8],
    (Guideline) bindings[7],
    (RecyclerView) bindings[2],
    (SwipeRefreshLayout) bindings[1]
    );
    this.recyclerView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.fab = (FloatingActionButton) bindings[3];
    this.fab.setTag(null);
    this.primaryPanel = (ConstraintLayout) bindings[4];
    this.primaryPanel.setTag(null);
    this.secondaryPanel = (ConstraintLayout) bindings[5];
    this.secondaryPanel.setTag(null);
    this.progressBar = (ProgressBar) bindings[6];
    this.progressBar.setTag(null);
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    // listeners
    this.refreshListener = new RefreshCallback(this, 1);
    // Source ids 1 to 3 are handed back to the _internalCallback methods, which do not read them.
    this.clickListener = new ClickListener(this, 3);
    this.attachListener = new LoadMoreCallback(this, 2);
    // Runs after the listeners are created, because the 0x80 pass of executeBindings attaches them
    // to the views.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is in every mask that reads view-model state, so a full invalidation recomputes every
      // value and repeats the listener setup.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (10 == variableId) {
        // Ids 10 and 16 select the owner and the view model; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        setOwner((LifecycleOwner) variable);
      }
      else if (16 == variableId) {
        setViewModel((ReportViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
  
  @Override
  public void setOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    // The LiveData fields below are observed with this owner.
    super.setLifecycleOwner(lifecycleOwner);
    synchronized(this) {
      // 0x20 feeds only the 0xe1 mask, so an owner change redoes the items registration and the
      // recycler adapter setup and nothing else.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(ReportViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x40 is in every input mask, so a new view model recomputes every bound value.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    ReportViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      Bundle args = new Bundle();
      // The FAB opens AddReportFragment with the current config's route name under the key
      // "route"; a click before a view model is set does nothing.
      args.putString("route", viewModel.getConfig().getRouteName());
      UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.navigationChannel,
          Reflection.getOrCreateKotlinClass(AddReportFragment.class), args, false, 4);
    }
  }

  /** Pull to refresh reloads the list from its first page. */
  @Override
  public final void _internalCallbackOnRefresh(int sourceId) {
    ReportViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.refresh();
    }
  }

  /** Scrolling near the end of the list loads its next page. */
  @Override
  public final void _internalCallbackOnReset(int sourceId, androidx.recyclerview.widget.RecyclerView recyclerView) {
    ReportViewModel viewModel = this.viewModel;
    // safeUnbox turns a null value into false. Skipping while a load is running keeps scrolling
    // from starting overlapping page loads, and nothing more loads once the end is reached.
    if (viewModel != null && !ViewDataBinding.safeUnbox(viewModel.getEndReached().getValue())
        && !ViewDataBinding.safeUnbox(viewModel.getLoading().getValue())) {
      viewModel.loadNextPage();
    }
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot n maps to dirty bit 1 << n. Only fieldId 0, the whole-object change id that LiveData
    // always uses, marks the binding dirty, so property-level notifications from DogListState
    // return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelReportsState((DogListState) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelReportTypeLiveData((MutableLiveData<ReportType>) object, fieldId);
      case 3 :
        return onChangeViewModelJob((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelFilters((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelReportsState(DogListState viewModelReportsState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelReportTypeLiveData(MutableLiveData<ReportType> viewModelReportTypeLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelJob(MutableLiveData<Boolean> viewModelJob, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilters(MutableLiveData<Boolean> viewModelFilters, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LifecycleOwner lifecycleOwner = this.lifecycleOwner;
    ReportViewModel viewModel = this.viewModel;
    // Bits 0x80, 0x40, 0x20 and 0x1: the items are re-read when the view model, owner or items
    // change.
    long reportsStateFlags = dirtyFlags & 0xe1L;
    float padding;
    boolean jobNotRunning;
    List uiList;
    boolean loading;
    boolean listVisible;
    DogListState reportsState;
    boolean reportTypeFound;
    boolean refreshing;
    // 0xff holds every input bit; when none is set, all derived values fall back to the defaults
    // in the else branch.
    if ((0xffL & dirtyFlags) != 0L) {
      if (reportsStateFlags != 0L) {
        if (viewModel != null) {
          reportsState = viewModel.getItems();
        } else {
          reportsState = null;
        }
        // Moves slot 0 onto the current items object and drops any listener on the previous one; a
        // null view model registers null.
        updateRegistration(0, reportsState);
        // An owner-only change (0x20) re-registers but leaves uiList null, because only the 0xc1
        // bits feed the list used by the empty check.
        if ((dirtyFlags & 0xc1L) != 0L && reportsState != null) {
          uiList = reportsState;
        } else {
          uiList = null;
        }
      } else {
        reportsState = null;
        uiList = null;
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
        LiveData viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading();
        } else {
          viewModelLoading = null;
        }
        updateLiveDataRegistration(1, viewModelLoading);
        // A null LiveData or a null value counts as not loading, which shows the list and hides
        // the progress bar.
        loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
        listVisible = ViewDataBinding.safeUnbox(!loading);
      } else {
        loading = false;
        listVisible = false;
      }
      long reportTypeFlags = dirtyFlags & 0xc4L;
      if (reportTypeFlags != 0L) {
        LiveData viewModelReportTypeLiveData;
        if (viewModel != null) {
          viewModelReportTypeLiveData = viewModel.getReportTypeLiveData();
        } else {
          viewModelReportTypeLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelReportTypeLiveData);
        // Compares by identity against the enum constant, so a null value counts as not found.
        if ((viewModelReportTypeLiveData != null ? (ReportType) viewModelReportTypeLiveData.getValue() : null) == ReportType.found) {
          reportTypeFound = true;
        } else {
          reportTypeFound = false;
        }
        if (reportTypeFlags != 0L) {
          dirtyFlags |= reportTypeFound ? 2048L : 1024L;
        }
        Resources resources;
        int dimenId;
        // Example: when the report type is found, the list's bottom padding comes from
        // reports_list_bottom_padding and the FAB is shown; any other value uses vertical_margin
        // and hides the FAB.
        if (reportTypeFound) {
          resources = this.recyclerView.getResources();
          dimenId = R.dimen.reports_list_bottom_padding;
        } else {
          resources = this.recyclerView.getResources();
          dimenId = R.dimen.vertical_margin;
        }
        padding = resources.getDimension(dimenId);
      } else {
        reportTypeFound = false;
        padding = 0.0F;
      }
      long jobFlags = dirtyFlags & 0xc9L;
      if (jobFlags != 0L) {
        LiveData viewModelJob;
        if (viewModel != null) {
          viewModelJob = viewModel.getInitialLoading();
        } else {
          viewModelJob = null;
        }
        updateLiveDataRegistration(3, viewModelJob);
        // A null initial-loading value counts as not running.
        jobNotRunning = !ViewDataBinding.safeUnbox(viewModelJob != null ? (Boolean) viewModelJob.getValue() : null);
        if (jobFlags != 0L) {
          if (jobNotRunning) {
            // 0x2000 means the initial load is done and enables the empty-list check below; 0x1000
            // means it is still running.
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      } else {
        jobNotRunning = false;
      }
      if ((dirtyFlags & 0xd0L) != 0L) {
        LiveData viewModelFilters;
        if (viewModel != null) {
          viewModelFilters = viewModel.getRefreshing();
        } else {
          viewModelFilters = null;
        }
        updateLiveDataRegistration(4, viewModelFilters);
        refreshing = ViewDataBinding.safeUnbox(viewModelFilters != null ? (Boolean) viewModelFilters.getValue() : null);
      } else {
        refreshing = false;
      }
    } else {
      reportTypeFound = false;
      reportsState = null;
      loading = false;
      padding = 0.0F;
      listVisible = false;
      refreshing = false;
      jobNotRunning = false;
      uiList = null;
    }
    boolean secondaryVisible;
    int listEmpty;
    // Runs only after the initial load is done. It re-reads and re-registers the items so the size
    // check sees the current list, and a null list counts as empty.
    if ((dirtyFlags & 0x2000L) != 0L) {
      if (viewModel != null) {
        reportsState = viewModel.getItems();
      }
      secondaryVisible = false;
      updateRegistration(0, reportsState);
      if (reportsState != null) {
        uiList = reportsState;
      }
      if ((uiList != null ? uiList.size() : 0) == 0) {
        listEmpty = 1;
      } else {
        listEmpty = 0;
      }
    } else {
      secondaryVisible = false;
      listEmpty = 0;
    }
    long emptyFlags = dirtyFlags & 0xc9L;
    if (emptyFlags != 0L) {
      // While the initial load runs, the list is never treated as empty, so both panels stay
      // hidden.
      if (!jobNotRunning) {
        listEmpty = 0;
      }
      if (emptyFlags != 0L) {
        if (listEmpty != 0) {
          // 0x200 | 0x8000 marks an empty list and 0x100 | 0x4000 a non-empty one; the empty bits
          // gate the isReportTypeMissing call below.
          dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
        } else {
          dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
        }
      }
    } else {
      listEmpty = 0;
    }
    boolean primaryVisible;
    boolean reportTypeNotMissing;
    if ((dirtyFlags & 0x8200L) != 0L) {
      if (viewModel != null) {
        primaryVisible = viewModel.isReportTypeMissing();
      } else {
        primaryVisible = false;
      }
      reportTypeNotMissing = (dirtyFlags & 0x8000L) != 0L ? !primaryVisible : false;
    } else {
      primaryVisible = false;
      reportTypeNotMissing = false;
    }
    long panelFlags = dirtyFlags & 0xc9L;
    // Example: with the initial load done, zero items and isReportTypeMissing true, the primary
    // panel is visible and the secondary hidden. With isReportTypeMissing false, the secondary
    // panel shows instead, and any non-empty list hides both.
    if (panelFlags != 0L) {
      if (listEmpty == 0) {
        primaryVisible = false;
      }
      secondaryVisible = listEmpty == 0 ? false : reportTypeNotMissing;
    } else {
      primaryVisible = false;
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
      View listView = this.recyclerView;
      // round to whole pixels, but keep a non-zero dimension at least one pixel
      int bottomPadding = (int) (padding + 0.5F);
      if (bottomPadding == 0) {
        if (padding == 0.0F) {
          bottomPadding = 0;
        } else if (padding > 0.0F) {
          bottomPadding = 1;
        } else {
          bottomPadding = -1;
        }
      }
      // Only the bottom padding changes; the left, top and right sides keep their current values.
      listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), bottomPadding);
      ViewBindingAdapters.setVisible(this.fab, reportTypeFound);
    }
    if ((dirtyFlags & 0x80L) != 0L) {
      // Listeners are attached only on a full invalidation, not on every rebind.
      RecyclerViewKt.resetAndPost(this.recyclerView, this.attachListener);
      this.fab.setOnClickListener(this.clickListener);
      SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
      SwipeRefreshLayout.OnRefreshListener listener = this.refreshListener;
      swipeRefresh.setOnRefreshListener(listener);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      ViewBindingAdapters.setVisible(this.recyclerView, listVisible);
      ViewBindingAdapters.setVisible(this.progressBar, loading);
    }
    if ((dirtyFlags & 0xe1L) != 0L) {
      // The adapter receives the items, the view model and the owner, with null for its other
      // arguments.
      UiExtensionsKt.setupRecyclerAdapter(this.recyclerView, reportsState, null, viewModel, null, null, lifecycleOwner);
    }
    if (panelFlags != 0L) {
      ViewBindingAdapters.setVisible(this.primaryPanel, primaryVisible);
      ViewBindingAdapters.setVisible(this.secondaryPanel, secondaryVisible);
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
      SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
      // Follows the view model's refreshing value; a null value stops the refresh indicator.
      swipeRefresh.setRefreshing(refreshing);
    }
  }
}
