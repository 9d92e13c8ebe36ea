/*
 * Declares the abstract data-binding type for the dog_subowners_fragment layout. It exposes the
 * included toolbar binding, a RecyclerView, a Button and a title TextView, and leaves setViewModel
 * to a concrete subclass. Callers get an instance through inflate, which has DataBindingUtil build
 * the binding for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dogs.share.DogSubOwnersViewModel;

public abstract class AbstractListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    protected LifecycleOwner lifecycleOwner;
    protected DogSubOwnersViewModel viewModel;

    /**
     * Returns the viewModel field, which stays null until a subclass assigns it.
     */
    public DogSubOwnersViewModel getViewModel() {
        return viewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final RecyclerView recyclerView;
    public final Button button;
    public final TextView titleView;

    public AbstractListBinding(Object obj, View view, int id, FormToolbarBinding2 formToolbarBinding2, RecyclerView recyclerView, TextView textView, Button button, TextView titleView, TextView textView3) {
        super(obj, view, id);
        this.actionBar = formToolbarBinding2;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleView = titleView;
    }


    public abstract void setViewModel(DogSubOwnersViewModel viewModel);

    /**
     * The binding type is inferred from this method's return type; with attachToRoot false the
     * inflated view is not added to root.
     */
    public static AbstractListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.dog_subowners_fragment, root, attachToRoot);
    }
}
