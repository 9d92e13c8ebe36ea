/*
 * Binds a filter-tag list screen to a FiltersViewModel. executeBindings reads the model's items
 * and its initial-loading, has-changes, loading and refreshing LiveData, and turns them into the
 * list adapter, the visibility of the list, FAB and empty-state views, and the swipe-refresh
 * spinner. Each source owns one bit in dirtyFlags: onFieldChange and the two setters raise bits,
 * and executeBindings takes and clears them under the lock, then updates only the views whose mask
 * intersects them. A FAB click copies the checked tags into the model's filters and navigates on,
 * a swipe calls refresh, and the list's load-more callback asks for the next page.
 */
package binding;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltarex.bravoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import callback.LoadMoreCallback;
import callback.RefreshCallback;
import app.dispatch.DogListState;
import app.dispatch.ListItem;
import filters.presentation.FilterItem;
import filters.presentation.FiltersViewModel;
import app.logging.AppLogger;
import app.content.Tag;
import app.pagination.FilterToggleListener;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import app.util.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class FilterListBinding extends RefreshableListBinding
    implements LoadMoreCallback.Listener, ClickListener.ClickCallback, RefreshCallback.Listener
{

        public FilterListBinding(DataBindingComponent component, View view)
        {
            // mapBindings walks the layout for 9 views, placing those with ids at the indexes
            // given in sViewsWithIds, and the resulting array is handed to the private
            // constructor.
            this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
        }

        private FilterListBinding(DataBindingComponent component, View view, Object[] bindings)
        {
            // The 5 is the observed-field count and matches registration slots 0 to 4 used in
            // executeBindings; the array indexes follow the order fixed by mapBindings.
            super(component, view, 5, (ImageView) bindings[7], (TextView) bindings[8], (FloatingActionButton) bindings[4], (RecyclerView) bindings[2],
                    (SwipeRefreshLayout) bindings[1], (Toolbar) bindings[6]);
            // Bound views have their tags cleared before the binding takes them over.
            fab.setTag(null);
            contentList.setTag(null);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            emptyStateLayout = (ConstraintLayout) bindings[3];
            emptyStateLayout.setTag(null);
            emptyStateImageHolder = (FrameLayout) bindings[5];
            emptyStateImageHolder.setTag(null);
            refreshLayout.setTag(null);
            // Storing the binding on the root view under R.id.dataBinding lets it be looked up
            // from that view later.
            view.setTag(R.id.dataBinding, this);
            // The three listener wrappers are built once here; executeBindings attaches them only
            // when the full-rebind bit 0x80 is set.
            clickListener = new ClickListener(this, 3);
            adapter = new LoadMoreCallback(this, 2);
            refreshListener = new RefreshCallback(this, 1);
            // invalidateAll replaces the all-ones initial flags with 0x80, and since every mask
            // contains 0x80 the first pass evaluates every expression.
            invalidateAll();
        }

        /**
         * Runs on a FAB click; with no model nothing happens. Otherwise it narrows the items to
         * FilterItem entries, keeps those whose checked LiveData holds true, and collects their
         * tags. Example: three FilterItems whose checked values are true, null and false give one
         * tag, since null counts as unchecked.
         */
        @Override
        public final void _internalCallbackOnClick(int i, View view)
        {
            FiltersViewModel model = viewModel;
            if (model != null)
            {
                DogListState<ListItem> items = model.getItems();
                ArrayList list = new ArrayList<>();
                for (Object item : items)
                {
                    if (item instanceof FilterItem)
                        list.add(item);
                }
                ArrayList checkedItems = new ArrayList<>();
                for (Object item : list)
                {
                    Boolean checked = ((FilterItem) item).getChecked().getValue();
                    if (checked == null ? false : checked.booleanValue())
                        checkedItems.add(item);
                }
                ArrayList<Tag> checkedTags = new ArrayList<>(checkedItems.size());
                for (FilterItem filterItem : (ArrayList<FilterItem>) checkedItems)
                    checkedTags.add(filterItem.getTag());
                AppLogger.INSTANCE.log("Checked tags: " + android.text.TextUtils.join(", ", checkedTags));
                // The filters receive the new tag list before hasChanges is set to false; that
                // LiveData is observed in slot 2, so the FAB visibility is re-evaluated, and
                // navigation starts last.
                model.getFilters().setItems(checkedTags);
                model.getHasChanges().setValue(Boolean.FALSE);
                UiExtensionsKt.navigateToEnd(model.getNavigationChannel());
            }
        }

        /**
         * Swipe-to-refresh handler; it forwards to the model's refresh only when a model is bound.
         */
        @Override
        public final void _internalCallbackOnRefresh(int i)
        {
            PaginatedViewModel model = viewModel;
            if (model != null)
                model.refresh();
        }

        /**
         * Load-more handler for the list: a next page is requested only when the model reports it
         * is neither loading nor at the end, so scroll events during a fetch do not start a second
         * one.
         */
        @Override
        public final void _internalCallbackOnReset(int i, RecyclerView recyclerView)
        {
            PaginatedViewModel model = viewModel;
            if (model != null)
            {
                LiveData loading = model.getLoading();
                if (loading != null && !(Boolean) loading.getValue())
                {
                    LiveData endReached = model.getEndReached();
                    if (endReached != null && !(Boolean) endReached.getValue())
                        model.loadNextPage();
                }
            }
        }

        /**
         * Snapshots dirtyFlags and clears them inside the lock, so changes arriving while binding
         * raise bits for the next pass instead of being lost. Bits: 0x1 items, 0x2 initialLoading,
         * 0x4 hasChanges, 0x8 loading, 0x10 refreshing, 0x20 owner, 0x40 view model, 0x80 full
         * rebind; 0x100 and 0x200 are added during this pass to pick the empty-state branch.
         */
        @Override
        public void executeBindings()
        {
            long dirty;
            synchronized (this)
            {
                dirty = dirtyFlags;
                dirtyFlags = 0L;
            }
            LifecycleOwner owner = lifecycleOwner;
            FiltersViewModel model = viewModel;
            // 0xe1 covers items, owner, model and full rebind, the inputs of the recycler adapter
            // setup.
            long itemsDirty = dirty & 0xe1L;
            boolean empty = true;
            Boolean refreshingValue = null;
            DogListState items = null;
            List list;
            boolean initialLoading;
            boolean hasChanges;
            boolean notLoading;
            boolean refreshing;
            boolean showList;
            // When none of the low eight bits is set, no LiveData is re-read and every derived
            // value stays false or null.
            if ((0xffL & dirty) != 0L)
            {
                if (itemsDirty != 0L)
                {
                    if (model != null)
                        items = model.getItems();
                    else
                        items = null;
                    // updateRegistration moves the slot 0 observer to the current items, so later
                    // changes to them arrive in onFieldChange as field 0.
                    updateRegistration(0, items);
                    if ((dirty & 0xc1L) != 0L && items != null)
                        list = items;
                    else
                        list = null;
                } else
                {
                    items = null;
                    list = null;
                }
                if ((dirty & 0xc2L) != 0L)
                {
                    LiveData initialLoadingData;
                    if (model != null)
                        initialLoadingData = model.getInitialLoading();
                    else
                        initialLoadingData = null;
                    updateLiveDataRegistration(1, initialLoadingData);
                    // safeUnbox turns a missing or null value into false, so an unset
                    // initial-loading LiveData leaves the list shown and the image holder hidden.
                    initialLoading = ViewDataBinding.safeUnbox(initialLoadingData != null ? (Boolean) initialLoadingData.getValue() : null);
                    showList = ViewDataBinding.safeUnbox(!initialLoading);
                } else
                {
                    initialLoading = false;
                    showList = false;
                }
                if ((dirty & 0xc4L) != 0L)
                {
                    LiveData hasChangesData;
                    if (model != null)
                        hasChangesData = model.getHasChanges();
                    else
                        hasChangesData = null;
                    updateLiveDataRegistration(2, hasChangesData);
                    hasChanges = ViewDataBinding.safeUnbox(hasChangesData != null ? (Boolean) hasChangesData.getValue() : null);
                } else
                {
                    hasChanges = false;
                }
                // 0xc9 ties the empty state to both the loading flag and the items, since its
                // result needs both.
                long emptyDirty = dirty & 0xc9L;
                if (emptyDirty != 0L)
                {
                    LiveData loadingData;
                    if (model != null)
                        loadingData = model.getLoading();
                    else
                        loadingData = null;
                    updateLiveDataRegistration(3, loadingData);
                    notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                    // Bits above 0xff record which branch of the empty-state expression has to be evaluated.
                    if (emptyDirty != 0L)
                        if (notLoading)
                            dirty |= 0x200L;
                        else
                            dirty |= 0x100L;
                } else
                {
                    notLoading = false;
                }
                if ((dirty & 0xd0L) != 0L)
                {
                    LiveData refreshingData;
                    if (model != null)
                        refreshingData = model.getRefreshing();
                    else
                        refreshingData = null;
                    updateLiveDataRegistration(4, refreshingData);
                    if (refreshingData != null)
                        refreshingValue = (Boolean) refreshingData.getValue();
                    refreshing = ViewDataBinding.safeUnbox(refreshingValue);
                } else
                {
                    refreshing = false;
                }
            } else
            {
                list = null;
                refreshing = false;
                initialLoading = false;
                notLoading = false;
                showList = false;
                hasChanges = false;
            }
            boolean showEmpty;
            // Only the not-loading branch (0x200) reads the item count. Example: loading false and
            // zero items give empty true, so showEmpty becomes true below; with 3 items empty is
            // false and the empty state hides.
            if ((dirty & 0x200L) != 0L)
            {
                if (model != null)
                    items = model.getItems();
                showEmpty = false;
                updateRegistration(0, items);
                if (items != null)
                    list = items;
                int size = list != null ? list.size() : 0;
                if (size != 0)
                    empty = false;
            } else
            {
                showEmpty = false;
                empty = false;
            }
            // showEmpty therefore stays false while loading, and equals the item-empty result once
            // loading ends.
            long emptyDirty = dirty & 0xc9L;
            if (emptyDirty != 0L && notLoading)
                showEmpty = empty;
            // Listeners are attached only on a full rebind, since they do not depend on any model
            // value.
            if ((dirty & 0x80L) != 0L)
            {
                fab.setOnClickListener(clickListener);
                RecyclerViewKt.resetAndPost(contentList, adapter);
                refreshLayout.setOnRefreshListener(refreshListener);
            }
            // The FAB shows only while the model reports unsaved filter changes.
            if ((dirty & 0xc4L) != 0L)
                ViewBindingAdapters.setVisible(fab, hasChanges);
            // During the initial load the list is hidden and the empty-state image holder is
            // shown; once it ends the two swap.
            if ((dirty & 0xc2L) != 0L)
            {
                ViewBindingAdapters.setVisible(contentList, showList);
                ViewBindingAdapters.setVisible(emptyStateImageHolder, initialLoading);
            }
            // Rebuilds the adapter with the filter-tag row layout whenever items, model or owner
            // change, passing the model and owner along with the items.
            if ((0xe1L & dirty) != 0L)
                UiExtensionsKt.setupRecyclerAdapter(contentList, items, R.layout.list_item_list_filters_tag, model, null, null, owner);
            if (emptyDirty != 0L)
                ViewBindingAdapters.setVisible(emptyStateLayout, showEmpty);
            // The spinner follows the model's refreshing value, false when unset.
            if ((dirty & 0xd0L) != 0L)
                refreshLayout.setRefreshing(refreshing);
        }

        /**
         * Stores the owner, raises 0x20 under the lock, reports variable id 10 and requests a
         * rebind.
         */
        @Override
        public void setOwner(LifecycleOwner lifecycleOwner)
        {
            this.lifecycleOwner = lifecycleOwner;
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 0x20L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }

        /**
         * Stores the model, raises 0x40, reports variable id 16 and requests a rebind; since 0x40
         * is in every mask, all expressions re-run.
         */
        @Override
        public void setViewModel(FiltersViewModel viewModel)
        {
            this.viewModel = viewModel;
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 0x40L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }

        /**
         * True while any bit, including 0x80 from invalidateAll, still waits for executeBindings.
         */
        @Override
        public boolean hasPendingBindings()
        {
            synchronized (this)
            {
                if (dirtyFlags != 0L)
                    return true;
                return false;
            }
        }

        @Override
        public void invalidateAll()
        {
            synchronized (this)
            {
                // Assigns rather than ORs, because 0x80 is inside every mask and already forces
                // every expression.
                dirtyFlags = 128L;
            }
            requestRebind();
        }

        /**
         * Called when observed slot i changes: slots 0 to 4 are items, initialLoading, hasChanges,
         * loading and refreshing. Only change id 0 raises bit 1 << i and returns true; e.g. a
         * loading change in slot 3 raises 0x8, which re-runs the 0xc9 empty-state part. Unknown
         * slots return false.
         */
        @Override
        public boolean onFieldChange(int i, Object obj, int j)
        {
            boolean changed = false;
            switch (i)
            {
            default:
                return false;

            case 4:
                obj = (MutableLiveData) obj;
                break;

            case 3:
                obj = (MutableLiveData) obj;
                break;

            case 2:
                obj = (MutableLiveData) obj;
                break;

            case 1:
                obj = (MutableLiveData) obj;
                break;

            case 0:
                obj = (DogListState) obj;
                break;
            }
            if (j == 0)
                synchronized (this)
                {
                    dirtyFlags = dirtyFlags | (long) (1 << i);
                    changed = true;
                }
            return changed;
        }

        /**
         * Variable id 10 is the lifecycle owner and 16 the view model; any other id returns false
         * so the caller knows it was not taken.
         */
        @Override
        public boolean setVariable(int i, Object obj)
        {
            if (10 == i)
                setOwner((LifecycleOwner) obj);
            else
            if (16 == i)
            {
                setViewModel((FiltersViewModel) obj);
            } else
            {
                return false;
            }
            return true;
        }

        /**
         * Maps the layout ids of the toolbar and the empty-state image and text to the view-array
         * indexes 6, 7 and 8 that the constructor casts.
         */
        public static final SparseIntArray sViewsWithIds;
        public final FrameLayout emptyStateImageHolder;
        public final ConstraintLayout emptyStateLayout;
        public final FilterToggleListener adapter;
        public final View.OnClickListener clickListener;
        /**
         * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80; each
         * read and write holds this object's lock.
         */
        public long dirtyFlags = -1L;
        public final SwipeRefreshLayout.OnRefreshListener refreshListener;

        static 
        {
            SparseIntArray ids = new SparseIntArray();
            sViewsWithIds = ids;
            ids.put(R.id.toolbar, 6);
            sViewsWithIds.put(R.id.emptyStateImage, 7);
            sViewsWithIds.put(R.id.emptyStateText, 8);
        }
}
