/*
 * Abstract data-binding base for the fragment_create_dog_character layout. It stores the included
 * toolbar binding as actionBar, plus the title, list, action button and subtitle views; the image
 * view and label reach the constructor but are not kept. A CreateDogViewModel goes in the public
 * mListModel field and a lifecycle owner in mLifecycleOwner, with an abstract setter for each.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListDetailBinding extends ViewDataBinding {
    @NonNull
    public final FormToolbarBinding2 actionBar;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView subtitleView;

    public ListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ui.binding.FormToolbarBinding2 includedBinding
        , android.widget.TextView titleView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView imageView
        , android.widget.Button actionButton
        , android.widget.TextView subtitleView
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = includedBinding;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }
    public abstract void setListModel(@Nullable app.dogs.ui2.CreateDogViewModel listModel);
    @Nullable
    public app.dogs.ui2.CreateDogViewModel mListModel;
    /**
     * setOwner is separate from ViewDataBinding.setLifecycleOwner, and this class does not call
     * the latter.
     */
    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner mLifecycleOwner);
    @Nullable
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    @NonNull
    public static ListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding generated for this layout, and the result is
        // returned as this base type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_character, root, attachToRoot);
    }
}
