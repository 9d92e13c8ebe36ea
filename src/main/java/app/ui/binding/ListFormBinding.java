/*
 * Binds a paginated list screen: an included toolbar, a recycler list of sub-owner rows, an
 * empty-state container, a button and a title view, all fed by a view model. Observers and setters
 * only set bits in mDirtyFlags. executeBindings takes a snapshot of them, decides whether to show
 * the recycler or the empty container from the initial-loading flag and the item count, and
 * attaches the list adapter. Clicks come back to _internalCallbackOnClick with source ids 1 and 2,
 * and next-page requests come back to _internalCallbackOnReset.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import ui.base.BaseViewModel;
import callback.ClickListener;
import callback.LoadMoreCallback;
import app.ui.binding2.BindingListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.beltarex.bravoto.R;
import app.dispatch.DogListState;
import java.util.List;
import app.pagination.FilterToggleListener;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import app.dogs.share.DogSubOwnersViewModel;
import app.util.UiExtensionsKt;

public class ListFormBinding extends AbstractListBinding implements ClickListener.ClickCallback, LoadMoreCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine view slots. The toolbar include hangs under the view at index 1 and lands in slot
        // 6, and the id-only views in sViewsWithIds take slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            1, new String[] {"form_toolbar"},
            new int[] {6}, new int[] {R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.message, 8);
    }
    // views
    public final ConstraintLayout constraintContainer;
    // listeners
    public final View.OnClickListener shareClickListener;
    /**
     * Built with this binding as listener and id 3, so its calls arrive in
     * _internalCallbackOnReset.
     */
    public final FilterToggleListener toggleListener;
    public final View.OnClickListener backClickListener;

    // Dirty flags: 0x1 items, 0x2 toolbar, 0x4 initial loading, 0x8 lifecycle owner,
    // 0x10 view model, 0x20 invalidate all
    public long mDirtyFlags = -1L;

    public ListFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable ids: 0 for items, 1 for the toolbar and 2 for initial loading,
        // matching onFieldChange.
        super(bindingComponent, root, 3
                , (FormToolbarBinding2) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[8]
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        setContainedBinding(this.actionBar);
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[2];
        this.constraintContainer.setTag(null);
        this.button.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids 2 and 1 pick the branches of _internalCallbackOnClick. These listeners are
        // attached to their views on the first full bind.
        this.shareClickListener = new ClickListener(this, 2);
        this.toggleListener = new LoadMoreCallback(this, 3);
        this.backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 alone is enough, because every input mask tested in executeBindings
            // includes it.
            mDirtyFlags = 32L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 10 is cast to the lifecycle owner and id 16 to the view model. Other ids return
        // false.
        if (10 == variableId) {
            this.lifecycleOwner = (LifecycleOwner) variable;
            synchronized(this) {
                // Bit 0x8 appears only in the items masks, so a new owner re-runs the items
                // section.
                mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }
        else if (16 == variableId) {
            setViewModel((DogSubOwnersViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar, so its observers share this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DogSubOwnersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in every input mask, so a new view model refreshes the items, the
            // loading state and visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source 1 (set on the button) calls onAddClicked, and source 2 (set on the title view)
        // passes the view model's navigation channel to navigateToEnd. Unknown ids and a null view
        // model do nothing.
        switch (sourceId) {
            case 1: {
                DogSubOwnersViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddClicked();
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    UiExtensionsKt.navigateToEnd(viewModel.getNavigationChannel());
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnReset(int sourceId, RecyclerView view) {
        PaginatedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData endReached = viewModel.getEndReached();
            if (endReached != null && !(Boolean) endReached.getValue()) {
                LiveData loading = viewModel.getLoading();
                // request the next page only when the list isn't complete and nothing is loading
                if (loading != null && !(Boolean) loading.getValue()) {
                    viewModel.loadNextPage();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears under the lock, so bits set during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        PaginatedViewModel viewModel = this.viewModel;
        // 0x39 means full invalidation, view model, lifecycle owner or an items change.
        long itemsFlags = dirtyFlags & 0x39L;
        boolean recyclerVisible = false;
        DogListState items;
        List itemsValue;
        boolean notLoading;
        if ((0x3dL & dirtyFlags) != 0L) {
            if (itemsFlags != 0L) {
                if (viewModel != null) {
                    items = viewModel.getItems();
                } else {
                    items = null;
                }
                // Registers the items object under local id 0 so its changes return as bit 0x1.
                // The same object serves as the List used for the empty check.
                updateRegistration(0, items);
                if ((dirtyFlags & 0x31L) != 0L && items != null) {
                    itemsValue = items;
                } else {
                    itemsValue = null;
                }
            } else {
                items = null;
                itemsValue = null;
            }
            // 0x35 means full invalidation, view model or an initial-loading change.
            long loadingFlags = dirtyFlags & 0x35L;
            if (loadingFlags != 0L) {
                LiveData initialLoading;
                if (viewModel != null) {
                    initialLoading = viewModel.getInitialLoading();
                } else {
                    initialLoading = null;
                }
                updateLiveDataRegistration(2, initialLoading);
                // A null LiveData or null value counts as not loading.
                notLoading = !safeUnbox(initialLoading != null ? (Boolean) initialLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    // These extra bits live only in this local copy. 0x80 with 0x200 means loading
                    // has finished, and 0x40 with 0x100 means it is still running. The block below
                    // reacts only to the first pair.
                    if (notLoading) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                    }
                }
            } else {
                notLoading = false;
            }
        } else {
            notLoading = false;
            items = null;
            itemsValue = null;
        }
        boolean empty;
        boolean hasItems;
        // Reached only after loading has finished. Example: an empty list gives empty true and
        // hasItems false, three items give empty false and hasItems true, and null items give
        // empty false and hasItems true.
        if ((dirtyFlags & 0x280L) != 0L) {
            if (viewModel != null) {
                items = viewModel.getItems();
            }
            updateRegistration(0, items);
            if (items != null) {
                itemsValue = items;
            }
            if (itemsValue != null) {
                empty = itemsValue.isEmpty();
            } else {
                empty = false;
            }
            hasItems = (0x200L & dirtyFlags) != 0L ? !empty : false;
        } else {
            empty = false;
            hasItems = false;
        }
        // While loading, both views end up hidden. Once loading finishes, the recycler shows when
        // hasItems is true and the container shows when empty is true, and these two values never
        // both hold.
        long loadingFlags = dirtyFlags & 0x35L;
        if (loadingFlags != 0L) {
            if (!notLoading) {
                empty = false;
            }
            if (notLoading) {
                recyclerVisible = hasItems;
            }
        } else {
            // Visibility updates below share this same gate, so this value is not applied to any
            // view.
            empty = false;
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // One-time setup on full invalidation: the recycler is handed the load-more listener,
            // and both click listeners are attached.
            RecyclerViewKt.resetAndPost(this.recyclerView, this.toggleListener);
            this.button.setOnClickListener(this.backClickListener);
            this.titleView.setOnClickListener(this.shareClickListener);
        }
        if (loadingFlags != 0L) {
            ViewBindingAdapters.setVisible(this.recyclerView, recyclerVisible);
            ViewBindingAdapters.setVisible(this.constraintContainer, empty);
        }
        if ((dirtyFlags & 0x39L) != 0L) {
            // A null items object skips the adapter call entirely.
            if (items != null) {
                BindingListAdapter.attachAdapter(this.recyclerView, R.layout.list_item_subowner, items, viewModel, null, null);
            }
        }
        executeBindingsOn(actionBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        switch (localFieldId) {
            case 0:
                flag = 1L;
                break;
            case 1:
                flag = 2L;
                break;
            case 2:
                flag = 4L;
                break;
            default:
                return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
}
