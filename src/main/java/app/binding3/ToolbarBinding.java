/*
 * Base binding that holds the toolbar view found in a layout. Subclasses supply the layout mapping
 * and the binding logic.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // Binding fields
    public final Toolbar toolbar;

    public ToolbarBinding(
            Object component,
            View view,
            int fieldCount,
            Toolbar toolbar
    ) {
        super(component, view, fieldCount);
        this.toolbar = toolbar;
    }
}
