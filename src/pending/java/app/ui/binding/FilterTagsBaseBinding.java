package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import filtering.FilterViewModelBase;

/**
 * Holds the views and variables shared by the filter tag layout. closeButton and separator are
 * accepted but not kept.
 */
public abstract class FilterTagsBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public FilterViewModelBase viewModel;
    public final FormToolbarBinding2 appBar;
    public final Button filterButton;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public FilterTagsBaseBinding(Object component, View root, int localFieldCount, FormToolbarBinding2 appBar, ImageView closeButton, Button filterButton, RecyclerView recyclerView, TextView titleView, TextView separator) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Implemented by the concrete binding, which stores the owner and requests a rebind.
     */
    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(FilterViewModelBase viewModel);

}
