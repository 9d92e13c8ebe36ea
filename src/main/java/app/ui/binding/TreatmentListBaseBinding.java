/*
 * Abstract binding base for the fragment_mecha_filter_tags layout, typed to a FiltersViewModel. It
 * keeps the add button, item list, swipe-refresh layout and toolbar as final fields. The owner and
 * view model setters are left to the concrete binding, which stores the values in the protected
 * fields for its binding pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import filters.FiltersViewModel;

public abstract class TreatmentListBaseBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setOwner stores an owner.
     */
    protected LifecycleOwner lifecycleOwner;

    protected FiltersViewModel viewModel;


    public FiltersViewModel getViewModel() {

        return viewModel;

    }

    public final FloatingActionButton addButton;

    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public TreatmentListBaseBinding(Object bindings, View root,
                                   int something, ImageView notificationsButton,
                                   TextView titleText, FloatingActionButton addButton,
                                   RecyclerView recycler, SwipeRefreshLayout refreshLayout, Toolbar treatmentsToolbar) {
        super(bindings, root, something);

        this.addButton = addButton;

        this.itemList = recycler;
        this.refreshLayout = refreshLayout;
        this.toolbar = treatmentsToolbar;
    }

    public abstract void setOwner(LifecycleOwner lifecycleOwner);
    public abstract void setViewModel(FiltersViewModel viewModel);


    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public static TreatmentListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_filter_tags, root, attachToRoot);
    }
}
