/*
 * Drives a paged, refreshable list of tag filters from a FiltersViewModel. Each observed value is
 * a local field whose change sets one dirty bit: items, an error LiveData, hasActiveFilters,
 * loading and refreshing. setOwner, setViewModel and invalidateAll set further bits.
 * executeBindings snapshots the bits, re-reads only the values whose masks match, and then pushes
 * visibility, adapter, listeners and refresh state to the views. The add button callback turns the
 * selected tag items into filters and navigates, the refresh callback reloads, and the reset
 * callback asks for the next page.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import callback.LoadMoreCallback;
import callback.RefreshCallback;
import app.ui.binding2.BindingListAdapter;
import com.beltarex.bravoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import filters.FiltersViewModel;
import app.dispatch.DogListState;
import app.dispatch.ListItem;
import app.api.model.Tag;
import app.pagination.FilterToggleListener;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import app.filters.tags.TagItem;
import app.util.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class FilterTagsBinding extends TreatmentListBaseBinding implements LoadMoreCallback.Listener, ClickListener.ClickCallback, RefreshCallback.Listener {
    /**
     * Places the toolbar and the two empty-state views at slots 6, 7 and 8 of the 9-slot view
     * array. The other slots are not looked up through this table.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 6);
        VIEW_ID_INDEX.put(R.id.emptyStateImage, 7);
        VIEW_ID_INDEX.put(R.id.emptyStateText, 8);
    }

    /**
     * Slot 3 of the view array; executeBindings sets its visibility from showEmptyState.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Slot 5 of the view array; executeBindings sets its visibility from hasError.
     */
    public final FrameLayout emptyStateContainer;
    public final FilterToggleListener filterToggleListener;
    public final View.OnClickListener tagClickListener;
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Bits 0x1 to 0x10 are local fields 0 to 4 (items, error, hasActiveFilters, loading,
     * refreshing). 0x20 is the owner, 0x40 the view model and 0x80 full invalidation. 0x100 and
     * 0x200 are only added inside executeBindings.
     */
    public long pendingFlags = -1L;

    public FilterTagsBinding(DataBindingComponent bindingComponent, View datasRoot) {
        this(bindingComponent, datasRoot, ViewDataBinding.mapBindings(bindingComponent, datasRoot, 9, null, VIEW_ID_INDEX));
    }

    private FilterTagsBinding(DataBindingComponent bindingComponent, View datasRoot, Object[] views) {
        // 5 is the number of observed local fields, matching the indexes 0 to 4 that onFieldChange
        // handles.
        super(bindingComponent, datasRoot, 5, (ImageView) views[7], (TextView) views[8], (FloatingActionButton) views[4], (RecyclerView) views[2], (SwipeRefreshLayout) views[1], (Toolbar) views[6]
        );
        this.addButton.setTag(null);
        this.itemList.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) views[3];
        this.rootLayout.setTag(null);
        this.emptyStateContainer = (FrameLayout) views[5];
        this.emptyStateContainer.setTag(null);
        this.refreshLayout.setTag(null);
        datasRoot.setTag(R.id.dataBinding, this);
        // Each listener gets this binding as its callback target. They are attached to views only
        // in a pass that sees bit 0x80.
        this.filterToggleListener = new LoadMoreCallback(this, 2);
        this.tagClickListener = new ClickListener(this, 3);
        this.refreshListener = new RefreshCallback(this, 1);
        // Replaces the -1 with 0x80, which every mask in executeBindings includes, so the first
        // pass computes and applies every value.
        invalidateAll();
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // 0x20 lies only in the 0xe1 and 0xff masks. A new owner therefore re-reads the items
            // and reattaches the adapter, but leaves visibility and refresh state as they are.
            this.pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask, so a new view model makes the next pass re-read and
            // re-register all five observed values.
            this.pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        // Does nothing without a view model. Otherwise it keeps only TagItem entries whose
        // selected value is true, and a null value counts as unselected. For example, TagItem A
        // selected, B with a null value and C false give the filter list [A's tag].
        FiltersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            DogListState<ListItem> items = viewModel.getItems();
            ArrayList tagItems = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof TagItem) {
                    tagItems.add(item);
                }
            }
            ArrayList selectedItems = new ArrayList<>();
            for (Object item : tagItems) {
                Boolean check = ((TagItem) item).getSelected().getValue();
                if (check == null ? false : check.booleanValue()) {
                    selectedItems.add(item);
                }
            }
            ArrayList<Tag> mappedItems = new ArrayList<>(selectedItems.size());
            for (TagItem tagItem : (ArrayList<TagItem>) selectedItems) {
                mappedItems.add(tagItem.getFilter());
            }
            // A joinToString limit of -1 puts no cap on the count, so every checked tag appears in
            // the log line.
            timber.log.Timber.d("Checked tags: " + kotlin.collections.CollectionsKt.joinToString(mappedItems, ", ", "", "", -1, "...", null));
            // The filter list is replaced first, then hasActiveFilters is set to false, and only
            // then is navigation to the end requested.
            viewModel.getFilters().setItems(mappedItems);
            viewModel.getHasActiveFilters().setValue(Boolean.FALSE);
            UiExtensionsKt.navigateToEnd(viewModel.getNavigationChannel());
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int index) {
        // Refreshes only when a view model is bound.
        PaginatedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public final void _internalCallbackOnReset(int index, RecyclerView view) {
        PaginatedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData loading = viewModel.getLoading();
            // The next page is requested only when both LiveData exist and hold false, so a load
            // in progress or a reached end blocks the request.
            if (loading != null && !(Boolean) loading.getValue()) {
                LiveData endReached = viewModel.getEndReached();
                if (endReached != null && !(Boolean) endReached.getValue()) {
                    viewModel.loadNextPage();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and is kept for a later pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        FiltersViewModel viewModel = this.viewModel;
        // 0xe1 covers items, owner, view model and full invalidation; these bits decide whether
        // the items object is re-read and the adapter reattached.
        long itemsFlags = dirtyFlags & 0xe1L;
        boolean listEmpty = true;
        Boolean refreshingValue = null;
        DogListState items = null;
        Object itemsSource = null;
        List list;
        boolean hasError;
        boolean fabVisible;
        boolean notLoading;
        boolean refreshing;
        boolean listVisible;
        // When none of the eight outside bits is set, the else branch leaves every derived value
        // false or null and no view block below runs except those keyed on derived bits.
        if ((0xffL & dirtyFlags) != 0L) {
            if (itemsFlags != 0L) {
                if (viewModel != null) {
                    items = viewModel.getItems();
                } else {
                    items = null;
                }
                // Registering the items as local field 0 makes later changes to that list reach
                // onChangeItems and set 0x1.
                updateRegistration(0, items);
                if ((dirtyFlags & 0xc1L) != 0L && items != null) {
                    list = items;
                } else {
                    list = null;
                }
            } else {
                items = null;
                list = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData errorLiveData;
                if (viewModel != null) {
                    errorLiveData = null;
                } else {
                    errorLiveData = null;
                }
                updateLiveDataRegistration(1, errorLiveData);
                hasError = ViewDataBinding.safeUnbox(errorLiveData != null ? (Boolean) errorLiveData.getValue() : null);
                // safeUnbox maps a missing value to false, so listVisible is the negation of
                // hasError and defaults to visible.
                listVisible = ViewDataBinding.safeUnbox(!hasError);
            } else {
                hasError = false;
                listVisible = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData visibleLiveData;
                if (viewModel != null) {
                    visibleLiveData = viewModel.getHasActiveFilters();
                } else {
                    visibleLiveData = null;
                }
                updateLiveDataRegistration(2, visibleLiveData);
                fabVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? (Boolean) visibleLiveData.getValue() : null);
            } else {
                fabVisible = false;
            }
            // 0xc9 includes the items bit as well as loading, because the empty-state decision
            // depends on both the loading value and the list size.
            long loadingFlags = dirtyFlags & 0xc9L;
            if (loadingFlags != 0L) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(3, loadingLiveData);
                notLoading = !ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (notLoading) {
                        // The derived bit selects the branch further down. 0x200 (not loading)
                        // reads the list size, while 0x100 (loading) leaves listEmpty and
                        // showEmptyState false.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData refreshingLiveData;
                if (viewModel != null) {
                    refreshingLiveData = viewModel.getRefreshing();
                } else {
                    refreshingLiveData = null;
                }
                updateLiveDataRegistration(4, refreshingLiveData);
                if (refreshingLiveData != null) {
                    refreshingValue = (Boolean) refreshingLiveData.getValue();
                }
                refreshing = ViewDataBinding.safeUnbox(refreshingValue);
                itemsSource = items;
            } else {
                itemsSource = items;
                refreshing = false;
            }
        } else {
            list = null;
            refreshing = false;
            hasError = false;
            notLoading = false;
            listVisible = false;
            fabVisible = false;
        }
        // The empty state is shown only while not loading and the list is empty.
        boolean showEmptyState;
        // Entered only through 0x200. The items are fetched again from the view model and
        // re-registered as field 0, so the size comes from the current object. Example: not
        // loading with 0 items gives listEmpty true, and 3 items gives false.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (viewModel != null) {
                itemsSource = viewModel.getItems();
            }
            showEmptyState = false;
            updateRegistration(0, (DogListState) itemsSource);
            if (itemsSource != null) {
                list = (List) itemsSource;
            }
            int size = list != null ? list.size() : 0;
            items = (DogListState) itemsSource;
            if (size != 0) {
                listEmpty = false;
            }
        } else {
            showEmptyState = false;
            listEmpty = false;
        }
        long emptyStateFlags = dirtyFlags & 0xc9L;
        // emptyStateFlags uses the same 0xc9 mask as loading. While loading, showEmptyState stays
        // false, so the empty view is hidden during a load even with no items.
        if (emptyStateFlags != 0L && notLoading) {
            showEmptyState = listEmpty;
        }
        // The listeners are final objects, so they only need attaching on full invalidation rather
        // than on every pass.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.addButton.setOnClickListener(tagClickListener);
            RecyclerViewKt.resetAndPost(this.itemList, filterToggleListener);
            SwipeRefreshLayout c = this.refreshLayout;
            SwipeRefreshLayout.OnRefreshListener g = refreshListener;
            // Both checks throw if the refresh layout or its listener is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(g, "listener");
            c.setOnRefreshListener(g);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // The button's visibility follows hasActiveFilters, and a missing value counts as
            // false.
            ViewBindingAdapters.setVisible(this.addButton, fabVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewBindingAdapters.setVisible(this.itemList, listVisible);
            ViewBindingAdapters.setVisible(this.emptyStateContainer, hasError);
        }
        if ((0xe1L & dirtyFlags) != 0L) {
            // Attaches the list_item_filters_tag row layout with the view model. A null items
            // object skips the call, so the list keeps whatever adapter it already has.
            if (items != null) {
                BindingListAdapter.attachAdapter(this.itemList, R.layout.list_item_filters_tag, items, viewModel, null, null);
            }
        }
        if (emptyStateFlags != 0L) {
            ViewBindingAdapters.setVisible(this.rootLayout, showEmptyState);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            SwipeRefreshLayout c2 = this.refreshLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c2, "view");
            // Drives the refresh indicator from the refreshing value, which is false when missing.
            c2.setRefreshing(refreshing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, but 0x80 alone already makes
            // every block recompute.
            this.pendingFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. An unknown index reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeItems((DogListState) object, fieldId);
            }
            case 1: {
                return onChangeHasError((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeHasActiveFilters((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeRefreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItems(DogListState items, int fieldId) {
        // Only fieldId 0 counts as a change of the whole object; any other property id is ignored
        // and returns false. The four handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        }
    }

    private boolean onChangeHasError(androidx.lifecycle.MutableLiveData hasError, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        }
    }

    private boolean onChangeHasActiveFilters(androidx.lifecycle.MutableLiveData hasActiveFilters, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlags |= 0x4L;
            }
            return true;
        }
    }

    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlags |= 0x8L;
            }
            return true;
        }
    }

    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData refreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.pendingFlags |= 0x10L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 10 goes to setOwner and id 16 to setViewModel; any other id returns false.
        if (10 == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) value);
        }
        else if (16 == variableId) {
            setViewModel((FiltersViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
