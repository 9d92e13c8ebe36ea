/*
 * Concrete binding for the main container layout that binds no variables. It maps the root
 * CoordinatorLayout and the inner FrameLayout, passes both to the base class, and keeps a single
 * dirty flag so the library's pending-binding checks work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.mainbinding.MainContainerBaseBinding;

public class MainContainerBinding extends MainContainerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The container goes to slot 1; slot 0 is the tagged root coordinator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
    }

    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so each pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, even though nothing is stored.
        return true;
    }
    public MainContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MainContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (FrameLayout) bindings[1]);

        // Clears the binding tag left on the root coordinator by the layout.
        coordinatorLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
