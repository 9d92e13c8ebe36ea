/*
 * Data binding for a layout with no variables: the overrides report nothing pending and accept no
 * variable, so every rebind does nothing.
 */
package app.text;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

/**
 * Binding of list_item_loading, the row shown while the next page loads. It binds nothing.
 */
public class ListItemLoadingBinding extends ViewDataBinding {

    public ListItemLoadingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root's plain tag is cleared and the binding is stored under R.id.dataBinding, where
        // DataBindingUtil.getBinding looks it up.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout has no variable with that id.
        return false;
    }
}
