package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dogs.share.SubOwnersViewModel;

/**
 * Base for a list screen with an included toolbar, recycler, button and title. Subclasses store
 * the view model through setViewModel.
 */
public abstract class AbstractListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public LifecycleOwner lifecycleOwner;
    public SubOwnersViewModel viewModel;
    public final FormToolbarBinding2 includedLayout;
    public final RecyclerView recyclerView;
    public final Button button;
    public final TextView titleView;

    /**
     * Only the toolbar, recycler, button and titleView arguments are kept as fields.
     */
    public AbstractListBinding(Object obj, View view, int id, FormToolbarBinding2 formToolbarBinding2, RecyclerView recyclerView, TextView textView, Button button, TextView titleView, TextView textView3) {
        super(obj, view, id);
        this.includedLayout = formToolbarBinding2;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleView = titleView;
    }


    public abstract void setViewModel(SubOwnersViewModel viewModel);
}
