/*
 * Binds the notification list screen to a NotificationsViewModel. It shows or hides the list, a
 * loading frame and an empty-state panel, drives the pull-to-refresh spinner, and hands the items
 * to the RecyclerView adapter. Setters and observable or LiveData changes only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and redoes just the parts whose masks match. Both the refresh gesture and the list callback
 * call into the view model, and the nested toolbar binding is invalidated, given the lifecycle
 * owner and executed alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

import callback.LoadMoreCallback;
import callback.RefreshCallback;
import app.dispatch.DogListState;
import notifications.ui.NotificationsViewModel;
import app.pagination.FilterToggleListener;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import adapters.ViewBindingAdapters;
import app.util.UiExtensionsKt;

import java.util.List;

public class NotificationsListBinding extends ListBaseBinding implements RefreshCallback.Listener, LoadMoreCallback.Listener {

    /**
     * Tells mapBindings that slot 0, the root, includes notifications_toolbar, whose binding lands
     * in slot 5 of 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views with ids but no expressions: the empty-state image and text go to slots 6 and 7 so the
     * base constructor can receive them.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 3; executeBindings makes it visible only when showEmptyState is true.
     */
    public final ConstraintLayout mboundView3;

    /**
     * Slot 4; it is made visible when initialLoading is true, while the list gets the opposite
     * state.
     */
    public final FrameLayout mboundView4;

    /**
     * Built as a LoadMoreCallback on this binding with source id 2 and handed to
     * RecyclerViewKt.resetAndPost.
     */
    public final FilterToggleListener mCallback2;

    /**
     * Built as a RefreshCallback on this binding with source id 1 and installed on the
     * SwipeRefreshLayout.
     */
    public final SwipeRefreshLayout.OnRefreshListener mCallback1;

    /**
     * Bit map of pending work: 0x1 items, 0x2 toolbar, 0x4 initialLoading, 0x8 loading, 0x10
     * refreshing, 0x20 owner, 0x40 view model, 0x80 full rebind. 0x100 and 0x200 are set only on
     * the local copy in executeBindings. The starting -1 is replaced by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] { "notifications_toolbar" }, new int[] { 5 }, new int[] { R.layout.notifications_toolbar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyStateImage, 6);
        sViewsWithIds.put(R.id.emptyStateText, 7);
    }

    public NotificationsListBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks root and fills an 8-slot array using the two tables above; the private
        // constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                                                       sIncludes, sViewsWithIds));
    }

    private NotificationsListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, that onFieldChange handles.
        super(bindingComponent, root, 5
                , (ToolbarBinding) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                );
        // Marks the toolbar binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(toolbarBinding);
        // Clears the tags that marked bound views during mapping.
        this.list.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Both callbacks must exist before invalidateAll schedules the first bind, which installs
        // them.
        this.mCallback1 = new RefreshCallback(this, 1);
        this.mCallback2 = new LoadMoreCallback(this, 2);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x80 instead of ORing. Every mask in executeBindings includes
     * 0x80, so the next pass recomputes every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit of this binding is set or the toolbar still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwarded so the toolbar's LiveData observers follow the same lifecycle; this is separate
     * from setOwner, which only feeds the adapter setup.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, and fieldId 0 means the whole object changed. A true return sets a dirty
     * bit and lets the base schedule a rebind; unknown slots or other field ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((DogListState) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelInitialLoading((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(DogListState Items, int fieldId) {
        // Bit 0x1 falls in both the adapter mask 0xe1 and the empty-state mask 0xc9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        // Bit 0x2 lies outside 0xfd and every later mask, so it only marks this binding pending;
        // the toolbar runs its own bindings in executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialLoading(MutableLiveData<Boolean> ViewModelInitialLoading, int fieldId) {
        // Bit 0x4 reruns the list and loading-frame visibility (mask 0xc4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Bit 0x8 reruns the empty-state check (mask 0xc9).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(MutableLiveData<Boolean> ViewModelRefreshing, int fieldId) {
        // Bit 0x10 reruns setRefreshing (mask 0xd0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 goes to setOwner and id 16 to setViewModel; any other id returns false, so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        if (10 == variableId) {
            setOwner((LifecycleOwner) variable);
        }
        else if (16 == variableId) {
            setViewModel((NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(LifecycleOwner Owner) {
        // Bit 0x20 is only in mask 0xe1, so a new owner reruns the adapter setup but no visibility
        // binding.
        this.lifecycleOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(NotificationsViewModel ViewModel) {
        // Bit 0x40 is in every mask, so a new view model rereads all its LiveData and moves each
        // registration to the new instances.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Pull to refresh reloads the list from its first page.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Copied to a local so the null check and the call see the same reference; a null view
        // model ignores the gesture.
        NotificationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Scrolling near the end of the list loads the next page.
     */
    @Override
    public final void _internalCallbackOnReset(int sourceId, RecyclerView recyclerView) {
        NotificationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadNextPage();
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwner owner = lifecycleOwner;
        PaginatedViewModel viewModel = this.viewModel;
        // Items are read again when the list itself, the owner, the view model or a full rebind is
        // pending (0x1, 0x20, 0x40, 0x80).
        long itemsDirty = dirtyFlags & 0xe1L;
        boolean itemsEmpty = true;
        List itemsValue;
        boolean initialLoading;
        boolean notInitialLoading;
        boolean notLoading;
        DogListState items;
        boolean refreshing;

        // 0xfd is every bit except the toolbar's; with only 0x2 set, all values fall to the
        // defaults in the else branch.
        if ((dirtyFlags & 0xfdL) != 0) {
            if (itemsDirty != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    items = viewModel.getItems();
                } else {
                    items = null;
                }
                // Registers slot 0 on the current items, so later changes to that object arrive as
                // onFieldChange case 0.
                updateRegistration(0, items);
                // An owner-only change (0x20) leaves itemsValue null; the emptiness check below
                // fetches the items itself when it needs them.
                if ((dirtyFlags & 0xc1L) != 0 && items != null) {
                    // read items.getValue()
                    itemsValue = items;
                } else {
                    itemsValue = null;
                }
            } else {
                items = null;
                itemsValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> viewModelInitialLoading;
                if (viewModel != null) {
                    // read viewModel.initialLoading
                    viewModelInitialLoading = viewModel.getInitialLoading();
                } else {
                    viewModelInitialLoading = null;
                }
                updateLiveDataRegistration(2, viewModelInitialLoading);
                // safeUnbox turns a missing LiveData or a null value into false.
                initialLoading = ViewDataBinding.safeUnbox(viewModelInitialLoading != null ? viewModelInitialLoading.getValue() : null);
                notInitialLoading = ViewDataBinding.safeUnbox(!initialLoading);
            } else {
                initialLoading = false;
                notInitialLoading = false;
            }
            // Mask 0xc9: a change to loading, to the items, to the view model, or a full rebind,
            // recomputes the empty state.
            long loadingDirty = dirtyFlags & 0xc9L;
            if (loadingDirty != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(3, viewModelLoading);
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingDirty != 0) {
                    // Records the loading result in the local flags only, as 0x200 when idle or
                    // 0x100 when busy.
                    if (notLoading) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Boolean> viewModelRefreshing;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                } else {
                    viewModelRefreshing = null;
                }
                updateLiveDataRegistration(4, viewModelRefreshing);
                refreshing = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            } else {
                refreshing = false;
            }
        } else {
            refreshing = false;
            initialLoading = false;
            notInitialLoading = false;
            itemsValue = null;
            items = null;
            notLoading = false;
        }

        // 0x200 is only set above while not loading; only then is the list checked for emptiness
        if ((dirtyFlags & 0x200L) != 0) {
            // The items are fetched again because the first block leaves them null when only
            // loading changed; for example dirtyFlags 0x8 gives itemsDirty 0.
            if (viewModel != null) {
                items = viewModel.getItems();
            }
            updateRegistration(0, items);
            if (items != null) {
                itemsValue = items;
            }
            // A null list counts as size 0, so itemsEmpty stays true.
            if ((itemsValue != null ? itemsValue.size() : 0) != 0) {
                itemsEmpty = false;
            }
        } else {
            // When loading is busy or was not rechecked, the list is never treated as empty.
            itemsEmpty = false;
        }
        long loadingDirty = dirtyFlags & 0xc9L;
        // Example: loading turns false on an empty list with dirtyFlags 0x8; loadingDirty is 0x8,
        // notLoading is true, 0x200 is set, the size is 0, so showEmptyState is true. With loading
        // still true, notLoading is false and the panel hides.
        boolean showEmptyState = loadingDirty != 0 ? (notLoading ? itemsEmpty : false) : false;

        if ((dirtyFlags & 0x80L) != 0) {
            // Only on a full rebind: the list gets the load-more callback and the refresh layout
            // its listener.
            RecyclerViewKt.resetAndPost(this.list, this.mCallback2);
            this.refreshLayout.setOnRefreshListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The list and the loading frame take opposite visibility from initialLoading.
            ViewBindingAdapters.setVisible(this.list, notInitialLoading);
            ViewBindingAdapters.setVisible(this.mboundView4, initialLoading);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // The adapter receives the items, the view model and the owner stored by setOwner.
            UiExtensionsKt.setupRecyclerAdapter(this.list, items, null, viewModel, null, null, owner);
        }
        if (loadingDirty != 0) {
            // The empty-state panel follows showEmptyState, and is only touched when the loading
            // mask matched.
            ViewBindingAdapters.setVisible(this.mboundView3, showEmptyState);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Keeps the spinner in step with refreshing; a null LiveData turns it off.
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(toolbarBinding);
    }
}
