/*
 * Binds the tabbed screen's visibility to its view model: the FrameLayout shows while loading
 * holds true, and the tab strip shows when options has more than one entry. There are no listeners
 * or two-way fields. Each LiveData change or setViewModel call sets a bit and asks for a rebind,
 * and executeBindings applies only the parts whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import adapters.ViewBindingAdapters;
import app.auth.requireotp.BravoToRequireOtpViewModel;

public class TabsBinding extends TabScreenBinding {

    /**
     * Puts the toolbar in slot 3 and the fragment container in slot 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.container, 4);
    }
    /**
     * The frame whose visibility follows loading.
     */
    public final FrameLayout mboundView2;
    /**
     * Bits: 0x1 loading changed, 0x2 options changed, 0x4 view model set, 0x8 full rebind.
     */
    public long mDirtyFlags = -1L;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    /**
     * Slots: 0 coordinator root, 1 tab strip, 2 frame, 3 toolbar, 4 fragment container; two
     * LiveData slots are observed.
     */
    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FragmentContainerView) bindings[4]
            , (TabLayout) bindings[1]
            , (Toolbar) bindings[3]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tabLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which evaluates both visibilities.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, so it alone refreshes both visibilities.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is loading and slot 1 is options, matching executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOptions((MutableLiveData<List<?>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptions(MutableLiveData<List<?>> viewModelOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BravoToRequireOtpViewModel viewModel = this.viewModel;
        boolean loadingVisible = false;
        boolean tabsVisible = false;

        // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8; an options change alone gives 0x2, so only
        // the tab strip is updated.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                // read viewModel.loading
                LiveData<?> viewModelLoading = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox maps a null value to false, which hides the frame.
                loadingVisible = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                // read viewModel.options
                LiveData<?> viewModelOptions = viewModel != null ? viewModel.options : null;
                updateLiveDataRegistration(1, viewModelOptions);
                List<?> viewModelOptionsGetValue = viewModelOptions != null ? (List<?>) viewModelOptions.getValue() : null;
                // the tabs only show when there is more than one option
                tabsVisible = (viewModelOptionsGetValue != null ? viewModelOptionsGetValue.size() : 0) > 1;
            }
        }
        // The false defaults are never applied on their own, since each setter runs under the same
        // mask as its read.
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView2, loadingVisible);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingAdapters.setVisible(this.tabLayout, tabsVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 16 is the id of the viewModel binding variable
        if (16 == variableId) {
            setViewModel((BravoToRequireOtpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

        @Override
    public void setViewModel(BravoToRequireOtpViewModel ViewModel) {
        // Bit 0x4 is in both masks, so the new view model's loading and options are both re-read
        // and observed.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
}
