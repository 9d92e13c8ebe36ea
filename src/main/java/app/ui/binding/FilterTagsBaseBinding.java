/*
 * Abstract base for a filter screen binding. It holds the included action bar binding, the filter
 * button, the list and the title, plus a lifecycle owner and a view model that subclasses set
 * through the abstract setters. inflate goes through DataBindingUtil with the
 * fragment_create_dog_sex layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogs.sex.FilterViewModelBase;

public abstract class FilterTagsBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Protected so that subclass setters and executeBindings can write and read it directly.
     */
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected FilterViewModelBase viewModel;

    public FilterViewModelBase getViewModel() {
        return viewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final Button filterButton;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public FilterTagsBaseBinding(Object component, View root, int localFieldCount, FormToolbarBinding2 appBar, ImageView closeButton, Button filterButton, RecyclerView recyclerView, TextView titleView, TextView separator) {
        super(component, root, localFieldCount);
        this.actionBar = appBar;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(FilterViewModelBase viewModel);

    public static FilterTagsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to FilterTagsBaseBinding on return, so the call throws
        // ClassCastException if the layout maps to a binding class of another type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_sex, root, attachToRoot);
    }
}
