/*
 * Declares the toolbar binding, list, button and title fields for the
 * fragment_create_dog_sterilized layout, with a FormViewModel and a lifecycle owner. A subclass
 * implements both setters and the binding logic, and inflate() obtains it through DataBindingUtil
 * for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dogs.create2.FormViewModel;

public abstract class BaseDogInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    protected LifecycleOwner mLifecycleOwner;
    /**
     * Exposed through getViewModel(). It is null until a subclass's setViewModel assigns it.
     */
    protected FormViewModel mViewModel;

    public FormViewModel getViewModel() {
        return mViewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final RecyclerView list;
    public final Button button;
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The image and subtitle parameters are accepted but not kept as fields.
     */
    public BaseDogInfoBinding(Object component, View root, int localFieldCount, FormToolbarBinding2 formToolbar,
            RecyclerView list, ImageView image, Button button, TextView title, TextView subtitle) {
        super(component, root, localFieldCount);
        this.actionBar = formToolbar;
        this.list = list;
        this.button = button;
        this.title = title;
    }

    public abstract void setOwner(LifecycleOwner mLifecycleOwner);

    public abstract void setViewModel(FormViewModel mViewModel);

    public static BaseDogInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The returned object is the binding class registered for this layout, typed as this base.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_sterilized, root, attachToRoot);
    }
}
