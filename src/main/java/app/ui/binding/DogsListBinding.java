/*
 * Binds the recycler of fragment_dogs_list to a DogListViewModel and tracks in a bit set what
 * changed since the last pass. The constructor, invalidateAll and the setters set bits and request
 * a rebind. executeBindings takes and clears the bits, then attaches the scroll hook or the
 * adapter according to which bits are set. The scroll hook calls loadNextPage, which reads the
 * current view model each time, so later setViewModel calls are followed without reattaching the
 * hook.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;

import app.dogs.viewmodel.DogListViewModel;
import app.dogs.viewmodel.DogsListFragment;
import app.pagination.RecyclerViewKt;
import app.util.UiExtensionsKt;

/**
 * Binding of fragment_dogs_list: the recycler of one home tab, fed by the view model's rows and
 * asking for the next page when scrolled near its end. Dirty bits: 0x1 lifecycle owner, 0x2
 * fragment, 0x4 view model, 0x8 full rebind.
 */
public class DogsListBinding extends ViewDataBinding {

    /**
     * Maps the recycler's view id to slot 1 of the two-slot array that mapBindings fills; the
     * constructor reads it from there.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;
    protected LifecycleOwner lifecycleOwner;
    protected DogsListFragment mFragment;
    protected DogListViewModel viewModel;
    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DogsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DogsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        root.setTag(null);
        // Clears any tag the layout put on the root and stores this binding under
        // R.id.dataBinding, where data binding looks it up by view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static DogsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dogs_list, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone makes executeBindings run both the scroll-hook
            // step and the adapter step, since 0x8 is part of mask 0xd.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 16, the view model, is handled; any other id returns false so the
        // caller knows it was not applied.
        if (16 == variableId) {
            setViewModel((DogListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Keeps its own copy of the owner because executeBindings hands it to
        // setupRecyclerAdapter.
        super.setLifecycleOwner(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public DogsListFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable DogsListFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public DogListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable DogListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property-change listeners about variable 16 before the rebind is scheduled.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step; a setter that runs during the pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DogListViewModel viewModel = this.viewModel;
        // The scroll hook never changes, so it is attached on the full rebind only.
        if ((dirtyFlags & 0x8L) != 0L) {
            // The lambda calls loadNextPage, which reads this.viewModel when it runs, so the hook
            // keeps working after the view model is replaced.
            RecyclerViewKt.resetAndPost(this.recyclerView, recycler -> loadNextPage());
        }
        // 0xd is 0x1|0x4|0x8, so a new lifecycle owner, a new view model or a full rebind reaches
        // this step. For example, setViewModel alone gives 0x4 & 0xd = 0x4 and the adapter is set
        // up; with a null view model the step is skipped.
        if ((dirtyFlags & 0xdL) != 0L && viewModel != null) {
            UiExtensionsKt.setupRecyclerAdapter(this.recyclerView, viewModel.getItems(), null, viewModel, null, null, lifecycleOwner);
        }
    }

    /**
     * The next page is asked for only while the list is incomplete and nothing is loading.
     */
    private void loadNextPage() {
        DogListViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        LiveData<Boolean> endReached = viewModel.getEndReached();
        LiveData<Boolean> loading = viewModel.getLoading();
        // safeUnbox turns a null LiveData value into false, so a page is requested while neither
        // flag has been set yet.
        if (!safeUnbox(endReached.getValue()) && !safeUnbox(loading.getValue())) {
            viewModel.loadNextPage();
        }
    }
}
