package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import form.FormViewModel;

/**
 * Base for form screens with a toolbar include and a save button. The action button argument is
 * exposed as saveButton, and the image and text views are not kept here.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

    @NonNull
    public final FormToolbarBinding2 toolbarBinding;

    @NonNull
    public final Button saveButton;

    @Nullable
    public FormViewModel viewModel;

    public static final int layoutVersion = 0;
    public BaseFormBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final FormToolbarBinding2 toolbar, final ImageView image,
        final Button actionButton, final TextView emptyView, final TextView progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbar;
        this.saveButton = actionButton;
    }

    /**
     * Subclasses store the view model and request a rebind.
     */
    public abstract void setViewModel(@Nullable FormViewModel viewModel);

}
