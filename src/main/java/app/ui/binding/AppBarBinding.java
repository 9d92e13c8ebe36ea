/*
 * Binds a layout made of an AppBarLayout root and a toolbar that has no variables and no observed
 * values. The constructor maps the two views, registers the binding on the root and schedules one
 * pass, and each pass only clears the single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarBinding extends FormToolbarBinding2 {
    /**
     * Puts the toolbar at slot 1 of the array that mapBindings fills; slot 0 holds the root
     * AppBarLayout.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starting at -1, with all bits set, keeps hasPendingBindings true until the first
     * executeBindings clears it.
     */
    public long pendingFlags = -1L;

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 1);
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View datasRoot) {
        this(bindingComponent, datasRoot, ViewDataBinding.mapBindings(bindingComponent, datasRoot, 2, null, VIEW_ID_INDEX));
    }

    private AppBarBinding(DataBindingComponent bindingComponent, View datasRoot, Object[] views) {
        super(bindingComponent, datasRoot, 0, (Toolbar) views[1]
        );
        ((AppBarLayout) views[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be fetched later
        // from that view.
        datasRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no values to push to views, so a pass only marks the binding clean.
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Every variable id is reported as accepted, and the value is not stored.
        return variableSet;
    }

}
