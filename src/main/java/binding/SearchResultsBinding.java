/*
 * Drives the search results screen from a BravoToListViewModel. Five view-model values are
 * observed: the item state, initial loading, the search text, loading and refreshing. Each change
 * marks a dirty bit that executeBindings turns into updates of the list, the progress frame, the
 * empty state, the search box and the refresh spinner. Bits 0x1 to 0x10 follow those values in
 * local field order 0 to 4, 0x20 is the lifecycle owner, 0x40 the view model and 0x80 a full
 * rebind; 0x100 and 0x200 are derived during a pass. Input flows back the other way: typing writes
 * into searchText, pull-to-refresh calls refresh, and the recycler's load-more hook calls
 * loadNextPage when nothing is loading and the end has not been reached.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import adapters.ViewBindingAdapters;
import app.list.presentation.BravoToListViewModel;
import app.pagination.FilterToggleListener;
import app.pagination.PaginatedViewModel;
import app.pagination.RecyclerViewKt;
import app.util.UiExtensionsKt;
import app.dispatch.DogListState;
import callback.LoadMoreCallback;
import callback.RefreshCallback;

public class SearchResultsBinding extends SearchListBinding implements LoadMoreCallback.Listener, RefreshCallback.Listener {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions, so they are mapped by id into slots 7
        // to 9.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.emptyStateImage, 8);
        sViewsWithIds.put(R.id.emptyStateText, 9);
    }

    // views
    public final TextInputLayout mboundView1;
    /**
     * Holds the empty-state content; its visibility comes from showEmptyState in executeBindings.
     */
    public final ConstraintLayout mboundView5;
    /**
     * Shown while the initial load runs, with the opposite visibility of the recycler view.
     */
    public final FrameLayout mboundView6;
    // listeners
    public final FilterToggleListener mCallback3;
    /**
     * Installed as the text watcher on searchInput during a full rebind. It skips the write when
     * the view model or its searchText is null.
     */
    public InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of searchInput back into viewModel.searchText
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            BravoToListViewModel viewModel = SearchResultsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchText = viewModel.searchText;

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {
                    // Writing searchText fires local field 2, which pushes the same text back into
                    // searchInput on the next pass.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public final SwipeRefreshLayout.OnRefreshListener mCallback2;

    public long mDirtyFlags = -1L;

    public SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 the coordinator root, 1 the search field layout, 2 the search input, 3 the
        // swipe refresh layout, 4 the recycler, 5 the empty-state layout, 6 the frame, and 7 to 9
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves observer slots 0 to 4, which updateRegistration and
        // updateLiveDataRegistration use below.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
        );
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.searchInput.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new LoadMoreCallback(this, 2);
        mCallback2 = new RefreshCallback(this, 1);
        // Sets 0x80 so the first pass attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough for a full pass, because every mask tested in executeBindings
            // includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration or
        // updateLiveDataRegistration. The matching handler sets one dirty bit, and returning true
        // lets the base binding schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchResultState((DogListState) object, fieldId);
            case 1:
                return onChangeViewModelIsBackendWorking((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelSearchText((MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelNoResults((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelIsSwipeRefreshing((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchResultState(DogListState ViewModelSearchResultState, int fieldId) {
        // Only field id 0 is handled here; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBackendWorking(MutableLiveData<Boolean> ViewModelIsBackendWorking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoResults(MutableLiveData<Boolean> ViewModelNoResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSwipeRefreshing(MutableLiveData<Boolean> ViewModelIsSwipeRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // Variable 10 is the lifecycle owner and 16 the view model. Both go through the
            // setters, so the dirty bits are set the same way as for a direct call.
            setLifecycle((LifecycleOwner) variable);
        } else if (16 == variableId) {
            setViewModel((BravoToListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycle(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // 0x20 appears only in mask 0xe1, so a new lifecycle owner rebuilds the list adapter
            // (which receives the owner) and changes nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BravoToListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every value mask, so a new view model causes all five observed values to
            // be read and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // dirty flag
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        BravoToListViewModel viewModel = this.viewModel;
        // 0xe1 means a full rebind (0x80), a view model change (0x40), a lifecycle change (0x20)
        // or an item state change (0x1).
        long searchResultStateDirtyFlags = dirtyFlags & 0xe1L;
        DogListState viewModelSearchResultState;
        List viewModelSearchResultStateValue;
        boolean viewModelNoResultsNot;
        boolean viewModelShowSearch;
        boolean viewModelIsBackendWorkingNot;
        boolean viewModelIsSwipeRefreshingGetValueX;
        boolean viewModelIsBackendWorkingGetValueX;
        java.lang.String viewModelSearchTextGet;
        // 0xff covers every stored bit, so this block is skipped only when no bit was set.
        if ((dirtyFlags & 0xffL) != 0) {
            if (searchResultStateDirtyFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.getItems()
                    viewModelSearchResultState = viewModel.getItems();
                } else {
                    viewModelSearchResultState = null;
                }
                // Registering even a null value drops the observer on any earlier state object, so
                // an old view model no longer triggers rebinds.
                updateRegistration(0, viewModelSearchResultState);
                // 0xc1 leaves out the lifecycle bit, so a lifecycle-only change reads the state
                // but keeps this row value null.
                if ((dirtyFlags & 0xc1L) != 0 && viewModelSearchResultState != null) {
                    // the rows themselves
                    viewModelSearchResultStateValue = viewModelSearchResultState;
                } else {
                    viewModelSearchResultStateValue = null;
                }
            } else {
                viewModelSearchResultState = null;
                viewModelSearchResultStateValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsBackendWorking;
                if (viewModel != null) {
                    // read viewModel.isBackendWorking
                    viewModelIsBackendWorking = viewModel.getInitialLoading();
                } else {
                    viewModelIsBackendWorking = null;
                }
                updateLiveDataRegistration(1, viewModelIsBackendWorking);
                // read viewModel.isBackendWorking.getValue()
                viewModelIsBackendWorkingGetValueX = ViewDataBinding.safeUnbox(viewModelIsBackendWorking != null ? viewModelIsBackendWorking.getValue() : null);
                viewModelIsBackendWorkingNot = ViewDataBinding.safeUnbox(!viewModelIsBackendWorkingGetValueX);
            } else {
                viewModelIsBackendWorkingGetValueX = false;
                viewModelIsBackendWorkingNot = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<java.lang.String> viewModelSearchText;
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.searchText;
                } else {
                    viewModelSearchText = null;
                }
                // Slot 2 routes searchText changes to onChangeViewModelSearchText.
                updateLiveDataRegistration(2, viewModelSearchText);
                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGet = viewModelSearchText.getValue();
                } else {
                    viewModelSearchTextGet = null;
                }
            } else {
                viewModelSearchTextGet = null;
            }
            // 0xc9 means a full rebind, a view model change, a loading change (0x8) or an item
            // state change (0x1), because the empty state depends on both loading and the rows.
            long noResultsDirtyFlags = dirtyFlags & 0xc9L;
            if (noResultsDirtyFlags != 0) {
                LiveData<java.lang.Boolean> viewModelNoResults;
                if (viewModel != null) {
                    // read viewModel.noResults
                    viewModelNoResults = viewModel.getLoading();
                } else {
                    viewModelNoResults = null;
                }
                updateLiveDataRegistration(3, viewModelNoResults);
                viewModelNoResultsNot = !ViewDataBinding.safeUnbox(viewModelNoResults != null ? viewModelNoResults.getValue() : null);
                if (noResultsDirtyFlags != 0) {
                    // 0x200 means not loading and 0x100 means loading; only 0x200 leads to the
                    // list size check below.
                    if (viewModelNoResultsNot) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelNoResultsNot = false;
            }
            // getSearchEnabled is a plain value, not an observed one, so it is read again only on
            // a view model change or a full rebind (mask 0xc0).
            viewModelShowSearch = (dirtyFlags & 0xc0L) != 0 && viewModel != null ? viewModel.getSearchEnabled() : false;
            // 0xd0 means a full rebind, a view model change or a refreshing change (0x10).
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsSwipeRefreshing;
                if (viewModel != null) {
                    // read viewModel.isSwipeRefreshing
                    viewModelIsSwipeRefreshing = viewModel.getRefreshing();
                } else {
                    viewModelIsSwipeRefreshing = null;
                }
                updateLiveDataRegistration(4, viewModelIsSwipeRefreshing);
                // read viewModel.isSwipeRefreshing.getValue()
                viewModelIsSwipeRefreshingGetValueX = ViewDataBinding.safeUnbox(viewModelIsSwipeRefreshing != null ? viewModelIsSwipeRefreshing.getValue() : null);
            } else {
                viewModelIsSwipeRefreshingGetValueX = false;
            }
        } else {
            viewModelIsBackendWorkingGetValueX = false;
            viewModelNoResultsNot = false;
            viewModelIsBackendWorkingNot = false;
            viewModelIsSwipeRefreshingGetValueX = false;
            viewModelShowSearch = false;
            viewModelSearchResultState = null;
            viewModelSearchResultStateValue = null;
            viewModelSearchTextGet = null;
        }
        boolean viewModelSearchResultStateValueSizeInt0;
        // Example: loading is false and the item state is empty, so 0x200 is set, the size is 0
        // and the flag is true. With three rows it is false. While loading, 0x100 is set instead
        // and the check is skipped.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read viewModel.getItems()
                viewModelSearchResultState = viewModel.getItems();
            }
            // Read and registered again here because this path can run without the 0xe1 block
            // having read the state, for example when only the loading bit changed.
            updateRegistration(0, viewModelSearchResultState);
            if (viewModelSearchResultState != null) {
                // the rows themselves
                viewModelSearchResultStateValue = viewModelSearchResultState;
            }
            // read viewModel.getSearchResultState().getValue().size() == 0
            viewModelSearchResultStateValueSizeInt0 = (viewModelSearchResultStateValue != null ? viewModelSearchResultStateValue.size() : 0) == 0;
        } else {
            viewModelSearchResultStateValueSizeInt0 = false;
        }
        // Same mask as noResultsDirtyFlags; it decides whether the empty-state visibility is
        // written at all.
        long emptyStateDirtyFlags = dirtyFlags & 0xc9L;
        // the empty state shows when there is no "no results" flag and the result list is empty
        boolean showEmptyState = emptyStateDirtyFlags != 0 && viewModelNoResultsNot ? viewModelSearchResultStateValueSizeInt0 : false;
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Done once per full rebind: the load-more hook on the recycler, the text watcher for
            // the two-way search text, and the refresh listener.
            RecyclerViewKt.resetAndPost(this.recyclerView, mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
            this.swipeRefresh.setOnRefreshListener(mCallback2);
        }
        if ((0xc2L & dirtyFlags) != 0) {
            // The recycler and the progress frame get opposite visibility from the same
            // initial-loading value.
            ViewBindingAdapters.setVisible(this.recyclerView, viewModelIsBackendWorkingNot);
            ViewBindingAdapters.setVisible(this.mboundView6, viewModelIsBackendWorkingGetValueX);
        }
        if ((0xe1L & dirtyFlags) != 0) {
            // The adapter is set up again whenever the state, the view model or the lifecycle
            // owner changes, and it receives both the view model and the lifecycle owner.
            UiExtensionsKt.setupRecyclerAdapter(this.recyclerView, (List) viewModelSearchResultState, null, viewModel, null, null, lifecycleOwner);
        }
        if ((0xc0L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView1, viewModelShowSearch);
        }
        if (emptyStateDirtyFlags != 0) {
            ViewBindingAdapters.setVisible(this.mboundView5, showEmptyState);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // echoing the watcher's own write back does not reset the cursor.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Keeps the spinner in step with the refreshing value; null counts as not refreshing.
            this.swipeRefresh.setRefreshing(viewModelIsSwipeRefreshingGetValueX);
        }
    }
    // callback functions

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        PaginatedViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Pull-to-refresh does nothing until a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }

    @Override
    public final void _internalCallbackOnReset(int sourceId, androidx.recyclerview.widget.RecyclerView callbackArg_0) {
        // Reached through the load-more hook with the recycler. A page is requested only when the
        // loading and endReached values are both present and false, so calls made during a load or
        // after the last page do nothing.
        PaginatedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<java.lang.Boolean> viewModelNoResults = viewModel.getLoading();
            if (viewModelNoResults != null && !viewModelNoResults.getValue()) {
                LiveData<java.lang.Boolean> viewModelEndReached = viewModel.getEndReached();
                if (viewModelEndReached != null && !viewModelEndReached.getValue()) {
                    viewModel.loadNextPage();
                }
            }
        }
    }

}
