package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;

/**
 * Shared part of the auth screens whose only bound state is a loading flag: the progress view
 * shows while the LiveData holds true. Subclasses name the LiveData of their view model.
 */
public abstract class LoadingScreenBinding extends ViewDataBinding {

    public final View progress;

    /**
     * Bits: 0x1 loading changed, 0x2 view model replaced, 0x4 full rebind.
     */
    protected long mDirtyFlags = -1L;

    protected LoadingScreenBinding(DataBindingComponent bindingComponent, View root, View progress) {
        super(bindingComponent, root, 1);
        this.progress = progress;
    }

    /**
     * The loading flag of the bound view model, or null without one.
     */
    protected abstract LiveData<Boolean> loading();

    protected void viewModelChanged() {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if (dirtyFlags != 0L) {
            LiveData<Boolean> loading = loading();
            updateLiveDataRegistration(0, loading);
            ViewBindingAdapters.setVisible(this.progress, ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null));
        }
    }
}
