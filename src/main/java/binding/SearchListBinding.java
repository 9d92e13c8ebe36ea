/*
 * Declares the abstract binding for the search list screen. It holds the recycler, search field,
 * swipe refresh layout and toolbar views plus the view model and lifecycle owner variables, and
 * its inflate method lets DataBindingUtil build the concrete binding for the layout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.beltarex.bravoto.R;

import app.list.presentation.BravoToListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    protected BravoToListViewModel viewModel;
    protected LifecycleOwner lifecycleOwner;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchInput;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    /**
     * The empty-state image and text are accepted in the constructor but are not kept as fields
     * here.
     */
    public SearchListBinding(Object bindingComponent, View root,
                                int localFieldCount, ImageView emptyStateImage, TextView emptyStateText, RecyclerView recyclerView, TextInputEditText searchInput, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
    public abstract void setLifecycle(LifecycleOwner lifecycleOwner);
    public abstract void setViewModel(BravoToListViewModel viewModel);

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the generated binding registered for fragment_mecha_list, typed
        // as this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_list, root, attachToRoot);
    }
    public static final int UNUSED_FLAG = 0;
}
