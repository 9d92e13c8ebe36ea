/*
 * Binds the app bar layout, which has an AppBarLayout root and a Toolbar child and no variables or
 * expressions. The constructor maps both views, passes the toolbar to ToolbarBinding, registers
 * itself on the root and marks itself dirty. executeBindings then only clears that flag, and
 * setVariable returns true for any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarBinding extends ToolbarBinding {

    /**
     * Maps the toolbar's id to slot 1 of the views array; slot 0 holds the AppBarLayout root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first clears it.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public AppBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 is the length of the views array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AppBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] views) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) views[1]
            );
        ((com.google.android.material.appbar.AppBarLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag, and hasPendingBindings then
            // reports false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
