/*
 * Binds a layout made of an app bar holding a toolbar, with no variables of its own. The toolbar
 * is located through viewIdMap and stored by the base class. executeBindings only clears the dirty
 * flag, since nothing here depends on data.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarBinding extends ToolbarBinding {

    /**
     * Maps the toolbar's view id to slot 1 of the two-slot bindings array. Slot 0 is the app bar
     * root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public AppBarBinding(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        2,
                        null,
                        viewIdMap
                )
        );
    }

    private AppBarBinding(Object component, View view, Object[] bindings) {
        super(
                component,
                view,
                0,
                (Toolbar) bindings[1]
        );
        ((AppBarLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since a refresh has no data to apply.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, and the value is not stored.
        return true;
    }

    static {
        viewIdMap.put(R.id.toolbar, 1);
    }
}
