/*
 * Binds a form screen with an included toolbar, an image and a frame layout. Its only binding of
 * its own hides the frame layout after a full invalidation. Everything else goes to the included
 * toolbar binding, which is attached as a contained binding. The toolbar is invalidated, checked
 * for pending work and rebound together with this one, and it receives the same lifecycle owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import devices.getdog.GetDeviceDogViewModel;
import adapters.ViewBindingAdapters;

import com.beltarex.bravoto.R;

/**
 * Binds the form image layout: the included toolbar at slot 2, a frame layout at 1 and an id-only
 * image at 3. Dirty bits: 0x1 toolbar, 0x4 set by invalidateAll().
 */
public class FormImageBinding extends AvatarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root at 0, the frame layout at 1, the included form_toolbar at
        // 2 and the id-only image at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0,
            new String[] {"form_toolbar"},
            new int[] {2},
            new int[] {R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }

    public long mDirtyFlags = -1L;

    public final FrameLayout mboundView;

    public FormImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single toolbar id handled in onFieldChange().
        super(bindingComponent, root, 1
            , (FormToolbarBinding2) bindings[2]
            , (ImageView) bindings[3]
            );
        // attach the included toolbar binding to this one
        ViewDataBinding toolbar = this.actionBar;
        if (toolbar != null) {
            // Containing the toolbar binding ties its rebinding to this binding's
            // executeBindings() pass.
            setContainedBinding(toolbar);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView = (FrameLayout) bindings[1];
        this.mboundView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set; it is the bit executeBindings() checks to hide the frame layout.
                mDirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        boolean variableSet;
        // Id 16 is accepted and cast to GetDeviceDogViewModel, so a value of another type throws
        // ClassCastException. Every other id returns false.
        if (16 == variableId) {
            GetDeviceDogViewModel viewModel = (GetDeviceDogViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GetDeviceDogViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the included toolbar, is observed. Its whole-object change
                // (fieldId 0) sets 0x1 and returns true, so a rebind is scheduled.
                return onChangeToolbar((FormToolbarBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(FormToolbarBinding2 Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included toolbar observes LiveData with the same
        // lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The frame layout is hidden only on full invalidation. A toolbar change (0x1) only leads
        // to executeBindingsOn(actionBar).
        if ((dirtyFlags & 4L) != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView, false);
        }
        executeBindingsOn(actionBar);
    }
}
