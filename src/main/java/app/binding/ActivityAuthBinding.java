/*
 * Binds activity_auth with no variables, so there is no state to track. The constructor maps the
 * views, tags the root with the binding, and requests a rebind whose executeBindings does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

/**
 * Binds activity_auth: the root (where snackbars show) and the container the auth screens go in.
 * The layout has no variables.
 */
public class ActivityAuthBinding extends ViewDataBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 1 of the mapped bindings array; slot 0 holds the root.
        VIEW_IDS.put(R.id.container, 1);
    }

    public final CoordinatorLayout vUiMessage;

    public final FrameLayout container;

    public ActivityAuthBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ActivityAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vUiMessage = (CoordinatorLayout) bindings[0];
        // Clears the layout's binding tag on the root before the root is tagged with this binding.
        this.vUiMessage.setTag(null);
        this.container = (FrameLayout) bindings[1];
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there are no variables or expressions that could become dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
