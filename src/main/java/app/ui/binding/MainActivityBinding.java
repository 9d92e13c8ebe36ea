/*
 * Binds the tabbed main layout: a root constraint layout holding a view pager, tab layout, app bar
 * and toolbar. It has no variables or observed fields, so executeBindings only clears the dirty
 * flags. The class mainly locates the views by id and passes them to TabbedBaseBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the tabbed main layout; it has no variables to bind.
 */
public class MainActivityBinding extends TabbedBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    static {
        SparseIntArray map = new SparseIntArray();
        // These ids map into slots 1 to 4, and the root occupies slot 0, for a total of 5.
        map.put(R.id.viewPager, 1);
        map.put(R.id.tabLayout, 2);
        map.put(R.id.appBarLayout, 3);
        map.put(R.id.toolbar, 4);
        VIEW_ID_MAP = map;
    }

    // bit flags of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_ID_MAP));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View view, Object[] $bindings) {
        // The slots are passed as 3 app bar, 2 tabs, 4 toolbar and 1 view pager, matching the
        // TabbedBaseBinding parameter order.
        super(bindingComponent, view, 0,
                (AppBarLayout) $bindings[3],
                (TabLayout) $bindings[2],
                (Toolbar) $bindings[4],
                (ViewPager2) $bindings[1]);
        ((ConstraintLayout) $bindings[0]).setTag(null);
        // With this tag, DataBindingUtil.getBinding can return this instance from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, binding consists only of marking the flags as handled.
        synchronized (this) {
            dirtyFlags = 0L;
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
        synchronized (this) {
            // Setting one bit makes hasPendingBindings report true until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

}
