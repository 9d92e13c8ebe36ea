/*
 * Concrete binding for the bottom navigation layout that binds no variables: it only keeps the
 * dirty flag so that the library's pending-binding checks report correctly. The constructor maps
 * the layout's views and hands the bar and child container to the base class.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ChildContainerBinding extends BottomNavBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The container goes to slot 1 and the bar to slot 2; slot 0 holds the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.child_container, 1);
        sViewsWithIds.put(R.id.bottom_nav, 2);
    }
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a binding pass only marks the binding clean.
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
        // Accepts and ignores every variable id, so a caller never gets false back.
        return true;
    }
    public ChildContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ChildContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BottomNavigationView) bindings[2], (FrameLayout) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Sets one dirty bit, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }
}
