/*
 * Declares an abstract data-binding base for a list form that has an included toolbar, an image, a
 * title, a RecyclerView and an action button. It keeps typed view references and protected
 * lifecycle-owner and view-model slots, which a concrete subclass fills through the abstract
 * setOwner and setViewModel. inflate creates an instance from the fragment_create_dog_avatar
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dogs.avatar.DogAvatarViewModel;

/**
 * Base binding for a list form with an included toolbar, an image and an action button.
 */
public abstract class ListBaseBinding extends ViewDataBinding {


    public final Button actionButton;
    public final FormToolbarBinding2 actionBar;
    /**
     * Protected so that a concrete subclass can read the owner when it registers LiveData
     * observers.
     */
    protected LifecycleOwner lifecycleOwner;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    protected DogAvatarViewModel viewModel;

    public DogAvatarViewModel getViewModel() {
        return viewModel;
    }

    public static final int INCLUDE_ID = 0;

    /**
     * The argument order is fixed by the concrete subclass, which passes the views in the order
     * mapBindings located them.
     */
    public ListBaseBinding(Object bindingComponent, View view, int variableCount, FormToolbarBinding2 includedBinding, RecyclerView recyclerView, ImageView imageView, Button actionButton, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, variableCount);
        this.actionBar = includedBinding;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public abstract void setOwner(LifecycleOwner var1);
    public abstract void setViewModel(DogAvatarViewModel var1);

    /**
     * DataBindingUtil returns the class generated for this layout, and that class must extend
     * ListBaseBinding or the implicit cast throws ClassCastException.
     */
    public static ListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_avatar, root, attachToRoot);
    }
}
