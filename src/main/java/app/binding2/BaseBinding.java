/*
 * Abstract ViewDataBinding base that adds one public, untyped data slot for subclasses to fill
 * from setVariable and read later.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public Object data;

    public BaseBinding(Object bindingComponent, View root, int localFieldCount, int dataIndex) {
        super(bindingComponent, root, localFieldCount);
    }
}
