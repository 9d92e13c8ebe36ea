/*
 * Keeps the title text view and recycler view passed in by a subclass constructor, plus nullable
 * fields for the view model and a lifecycle owner, each with an abstract setter; getViewModel
 * returns the stored field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a titled list bound to ralbetix.HealthItemViewModel.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable ralbetix.HealthItemViewModel mViewModel);
    @Nullable
    protected ralbetix.HealthItemViewModel mViewModel;

    public ralbetix.HealthItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Separate from ViewDataBinding.setLifecycleOwner, and this class does not call the latter.
     */
    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner mLifecycleOwner);
    @Nullable
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
}
