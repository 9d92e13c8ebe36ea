/*
 * Abstract base for bindings that expose a Toolbar. It keeps the toolbar view supplied by a
 * subclass and forwards the component, root and observed field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // fields

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    // constructor

    public ToolbarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
