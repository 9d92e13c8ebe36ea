/*
 * Abstract base for a binding over a layout with an included form toolbar and one button. It keeps
 * those two views as final fields and holds an ActionViewModel that subclasses set through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import scandevice.ActionViewModel;

public abstract class ButtonScreenBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    @NonNull
    public final FormToolbarBinding2 actionBar;
    @NonNull
    public final Button button;

    public ActionViewModel viewModel = null;

    /**
     * Image, title and subtitle are accepted but not stored; only the toolbar include and the
     * button are kept.
     */
    public ButtonScreenBinding(Object bindingComponent, View root, int localFieldCount, FormToolbarBinding2 toolbarInclude, ImageView image, Button button, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = toolbarInclude;
        this.button = button;
    }

    public abstract void setViewModel(@Nullable ActionViewModel viewModel);

}
