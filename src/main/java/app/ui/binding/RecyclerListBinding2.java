/*
 * Base binding for a list screen: it holds a toolbar binding, an empty-state text, a RecyclerView,
 * an action button and a subtitle text, all fixed at construction. A BookletViewModel and a
 * lifecycle owner are supplied through the abstract setViewModel and setOwner, for a subclass to
 * store and bind. Of those two, only the view model can be read back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BookletViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
public static final int LAYOUT_INDEX;

    static {
        LAYOUT_INDEX = 0;
    }

    public RecyclerListBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull FormToolbarBinding2 formToolbar, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull ImageView image, @NonNull Button actionButton, @NonNull TextView subtitleText, @NonNull TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        // The formToolbar argument is exposed under the name actionBar.
        this.actionBar = formToolbar;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }
    public abstract void setOwner(@Nullable LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(@Nullable BookletViewModel viewModel);

    @NonNull
    public final FormToolbarBinding2 actionBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitleText;

    protected BookletViewModel viewModel;


    public BookletViewModel getViewModel() {

        // Stays null until something in this package or a subclass assigns the view model, so
        // callers must handle null.
        return viewModel;

    }
    protected LifecycleOwner lifecycleOwner;

    public static RecyclerListBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The returned object is whatever binding type is registered for
        // fragment_create_dog_discipline, seen here through this base type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_discipline, root, attachToRoot);
    }
}
