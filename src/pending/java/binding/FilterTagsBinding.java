/*
 * Binds the tag filter screen to a FilterTagsViewModel. Its title LiveData fills the title text,
 * and its hasData LiveData shows or hides the floating action button. Two click listeners are
 * attached on a full rebind, one on the inner layout and one on the fab, and both call
 * _internalCallbackOnClick, which tells them apart by source id. Dirty bits follow the same scheme
 * as the other bindings: 0x1 for title, 0x2 for hasData, 0x4 for the view model and 0x8 for a full
 * rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import adapters.ViewBindingAdapters;
import kotlin.jvm.internal.Reflection;
import callback.OnClickCallback;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FabBaseBinding;
import filters.presentation.FiltersFragment;
import tags.FilterTagsViewModel;
import ui.base.BaseViewModel;

public class FilterTagsBinding extends FabBaseBinding implements OnClickCallback.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions, mapped by id into slots 4 to 7.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.parent, 5);
        sViewsWithIds.put(R.id.tags_title, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    /**
     * Begins at -1, but the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView1;
    // listeners
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback20;

    public FilterTagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the coordinator root, 1 the inner layout, 2 the title, 3 the fab, and 4
        // to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FilterTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 (title) and 1 (hasData).
        super(bindingComponent, root, 2
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , 1
                );
        this.fab.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback19 = new OnClickCallback(this, 1);
        // Both listeners receive this binding as their listener. Source ids 1 and 2 let the shared
        // click handler tell the inner layout's listener from the fab's.
        mCallback20 = new OnClickCallback(this, 2);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is title and slot 1 is hasData, matching the updateLiveDataRegistration calls;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasData((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only field id 0 marks the title dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasData(MutableLiveData<java.lang.Boolean> ViewModelHasData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 16, the view model, is accepted. It sets 0x4, which is part of both value
        // masks, so the title and the fab visibility are both read again.
        if (16 == variableId) {
            viewModel = (FilterTagsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelHasDataGetValue = false;
        LiveData<java.lang.String> viewModelTitle = null;
        LiveData<java.lang.Boolean> viewModelHasData = null;
        // dirty flag
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterTagsViewModel viewModel = (FilterTagsViewModel) this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means a full rebind, a view model change or a title change. Example: a hasData
            // change alone gives flags 0x2, and 0x2 & 0xd = 0, so only the fab visibility is
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering null when there is no view model removes the observer on the
                // previous title.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasData
                    viewModelHasData = viewModel.hasData;
                }
                // Slot 1 routes hasData changes to onChangeViewModelHasData. A null LiveData or a
                // null value unboxes to false and hides the fab.
                updateLiveDataRegistration(1, viewModelHasData);
                // read viewModel.hasData.getValue()
                viewModelHasDataGetValue = ViewDataBinding.safeUnbox(viewModelHasData != null ? viewModelHasData.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback20 goes on the fab and mCallback19 on the inner layout; both are attached
            // only on a full rebind (0x8).
            this.fab.setOnClickListener(mCallback20);
            this.mboundView1.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.setVisible(this.fab, viewModelHasDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the inner layout's listener and id 2 is the fab's. Any other id does nothing,
        // and so does a null view model.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // viewModel
                FilterTagsViewModel viewModel = (FilterTagsViewModel) this.viewModel;
                if (viewModel != null) {
                    // the lateinit property "filters" is read while it is still unset
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
            }
        } else {
            // viewModel
            BaseViewModel viewModel = (FilterTagsViewModel) this.viewModel;
            if (viewModel != null) {
                // In this branch navigateBack is called first, before the filters lookup that
                // follows.
                viewModel.navigateBack();
                Reflection.getOrCreateKotlinClass(FiltersFragment.class);
                // the lateinit property "filters" is read while it is still unset
                Intrinsics.throwUninitializedPropertyAccessException("filters");
                throw null;
            }
        }
    }
}
