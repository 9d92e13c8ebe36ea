/*
 * Declares the form binding type that exposes a toolbar binding and a save button and holds a
 * CreateDogViewModel, which a subclass must set; inflate builds it from the completed full-info
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogs.create.CreateDogViewModel;

public abstract class BaseFormBinding extends ViewDataBinding {

    @NonNull
    public final FormToolbarBinding2 actionBar;

    @NonNull
    public final Button saveButton;

    @Nullable
    protected CreateDogViewModel mViewModel;

    public CreateDogViewModel getViewModel() {
        return mViewModel;
    }

    public static final int layoutVersion = 0;
    /**
     * Only the toolbar and the action button are kept as fields. The local field count goes to
     * ViewDataBinding to size its observer slots.
     */
    public BaseFormBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final FormToolbarBinding2 toolbar, final ImageView image,
        final Button actionButton, final TextView emptyView, final TextView progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = toolbar;
        this.saveButton = actionButton;
    }

    public abstract void setViewModel(@Nullable CreateDogViewModel mViewModel);

    /**
     * DataBindingUtil.inflate returns the binding generated for this layout, which must be a
     * subclass of this type for the assignment to hold.
     */
    public static BaseFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_full_info_completed, root, attachToRoot);
    }
}
