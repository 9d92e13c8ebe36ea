/*
 * Binds a paged event list. A HealthItemViewModel and a lifecycle owner set through setVariable()
 * or the setters mark dirty bits. executeBindings() then registers the model's item list and its
 * initialLoading and loading LiveData, and uses their values to switch between the initial-load
 * frame layout, the recycler view and an empty-state title. Changes to those three sources come
 * back through onFieldChange() as local fields 0 to 2. A full invalidation also resets the
 * recycler view with a LoadMoreCallback. On that callback's reset, _internalCallbackOnReset() asks
 * the model for the next page when it is idle and has not reached the end.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DogListState;
import callback.LoadMoreCallback;
import ralbetix.HealthItemViewModel;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import app.ui.binding2.BindingListAdapter;
import adapters.ViewBindingAdapters;

import com.beltarex.bravoto.R;

import java.util.List;

/**
 * Binds a paged event list with an empty-state title and a frame layout for the initial load.
 * Dirty bits: 0x1 items, 0x2 initialLoading, 0x4 loading, 0x8 owner, 0x10 model, 0x20 set by invalidateAll();
 * 0x40 and 0x80 are set only in executeBindings().
 */
public class EventListBinding extends RecyclerListBinding implements LoadMoreCallback.Listener {

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x20.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final LoadMoreCallback callback;

    public EventListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are four slots and no includes or id-only views: the root frame layout at 0, the
        // recycler view at 1, the title at 2 and the initial-load frame layout at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private EventListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches ids 0 to 2 in onFieldChange(): items, initialLoading and loading.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        titleView.setTag(null);
        this.recyclerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is passed in, but _internalCallbackOnReset() does not branch on it.
        callback = new LoadMoreCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set. It triggers resetAndPost() and is part of every other mask
                // tested in executeBindings().
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Owner id 10 goes through setLifecycleOwner(), the same path setOwner() uses, so both
        // routes reach the base class.
        if (10 == variableId) {
            setLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (16 == variableId) {
            setViewModel((HealthItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner mLifecycleOwner) {
        setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner mLifecycleOwner) {
        // The base class needs the owner too: LiveData registrations observe with it.
        super.setLifecycleOwner(mLifecycleOwner);
        this.mLifecycleOwner = mLifecycleOwner;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(HealthItemViewModel ViewModel) {
        // A null model is accepted. executeBindings() then clears the registrations, shows the
        // recycler view and the empty-state title, and hides the frame layout.
        this.mViewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((DogListState) object, fieldId);
            case 1 :
                return onChangeViewModelInitialLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit and returns true only for fieldId 0, the whole-object change,
     * which makes the base class schedule a rebind.
     */
    private boolean onChangeViewModelItems(DogListState ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialLoading(androidx.lifecycle.MutableLiveData ViewModelInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        androidx.lifecycle.LifecycleOwner mLifecycleOwner = this.mLifecycleOwner;
        PaginatedViewModel mViewModel = this.mViewModel;
        // 0x39 means items, owner, model or full invalidation: the bits that re-read the item
        // list.
        long itemsDirtyFlags = dirtyFlags & 0x39L;
        boolean itemsEmpty = true;
        boolean titleViewVisible = false;
        DogListState viewModelItems;
        List list;
        boolean initialLoading;
        boolean recyclerViewVisible;
        boolean notLoading;

        if ((0x3fL & dirtyFlags) != 0L) {
            if (itemsDirtyFlags != 0L) {
                if (mViewModel != null) {
                    viewModelItems = mViewModel.getItems();
                } else {
                    viewModelItems = null;
                }
                // The items are registered as an observable object, not as LiveData, so changes to
                // the list itself come back as local field 0.
                updateRegistration(0, viewModelItems);
                if ((dirtyFlags & 0x31L) != 0L && viewModelItems != null) {
                    list = viewModelItems;
                } else {
                    list = null;
                }
            } else {
                viewModelItems = null;
                list = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData viewModelInitialLoading;
                if (mViewModel != null) {
                    viewModelInitialLoading = mViewModel.getInitialLoading();
                } else {
                    viewModelInitialLoading = null;
                }
                updateLiveDataRegistration(1, viewModelInitialLoading);
                // safeUnbox() turns a missing LiveData or a null value into false. Example:
                // initialLoading true shows the frame layout and hides the recycler view; false or
                // null does the reverse.
                initialLoading = ViewDataBinding.safeUnbox(viewModelInitialLoading != null ? (Boolean) viewModelInitialLoading.getValue() : null);
                recyclerViewVisible = ViewDataBinding.safeUnbox(!initialLoading);
            } else {
                initialLoading = false;
                recyclerViewVisible = false;
            }
            long loadingDirtyFlags = dirtyFlags & 0x35L;
            if (loadingDirtyFlags != 0L) {
                LiveData viewModelLoading;
                if (mViewModel != null) {
                    viewModelLoading = mViewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // Bit 0x80 records "not loading" and 0x40 records "loading". Only 0x80 is read
                // below, to decide whether to count the items.
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingDirtyFlags != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                notLoading = false;
            }
        } else {
            initialLoading = false;
            recyclerViewVisible = false;
            notLoading = false;
            viewModelItems = null;
            list = null;
        }
        // 0x80: not loading, so the item count decides the empty view
        if ((dirtyFlags & 0x80L) != 0L) {
            if (mViewModel != null) {
                viewModelItems = mViewModel.getItems();
            }
            // The items are fetched and registered again here because the first block leaves them
            // null when only loading changed. Example: bit 0x4 alone gives itemsDirtyFlags 0, so
            // the count must come from the model's items at this point.
            updateRegistration(0, viewModelItems);
            if (viewModelItems != null) {
                list = viewModelItems;
            }
            // itemsEmpty stays true only when the model is not loading and the list is null or has
            // size 0. While loading, it is false.
            if ((list != null ? list.size() : 0) != 0) {
                itemsEmpty = false;
            }
        } else {
            itemsEmpty = false;
        }
        long titleDirtyFlags = 0x35L & dirtyFlags;
        // Example: not loading with 0 items shows the empty-state title. Three items, or a load in
        // progress, hide it.
        if (titleDirtyFlags != 0L && notLoading) {
            titleViewVisible = itemsEmpty;
        }
        if (titleDirtyFlags != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, titleViewVisible);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // Runs only on full invalidation and passes the LoadMoreCallback that was built with
            // this binding as its listener.
            RecyclerViewKt.resetAndPost(this.recyclerView, callback);
        }
        if ((0x32L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.recyclerView, recyclerViewVisible);
            ViewBindingAdapters.setVisible(this.frameLayout, initialLoading);
        }
        if ((dirtyFlags & 0x39L) != 0L) {
            // The rows follow the observable list itself, so one adapter serves every later pass.
            if (this.recyclerView.getAdapter() == null && viewModelItems != null) {
                this.recyclerView.setAdapter(new BindingListAdapter<>(R.layout.list_item_event, viewModelItems, mViewModel));
            }
        }
    }

    @Override
    public final void _internalCallbackOnReset(int sourceId, RecyclerView callbackArg_0) {
        // Loads the next page only when a model exists, its loading value is false and its
        // endReached value is false. If either LiveData is null, the reset does nothing.
        PaginatedViewModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            LiveData viewModelLoading = mViewModel.getLoading();
            if (viewModelLoading != null && !(Boolean) viewModelLoading.getValue()) {
                LiveData viewModelEndReached = mViewModel.getEndReached();
                if (viewModelEndReached != null && !(Boolean) viewModelEndReached.getValue()) {
                    mViewModel.loadNextPage();
                }
            }
        }
    }
}
