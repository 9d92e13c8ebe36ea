/*
 * Declares the abstract data-binding type for the fragment_create_dog_intollerances layout. It
 * exposes the included toolbar binding, a TextInputLayout, a RecyclerView, a Button and a
 * TextView. A concrete subclass implements setViewModel, and callers get one through inflate,
 * which has DataBindingUtil create the binding for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.dogs.intolerances.ChoiceViewModel;

public abstract class InputListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    protected ChoiceViewModel viewModel;

    /**
     * Returns the viewModel field, which is null until a subclass assigns it.
     */
    public ChoiceViewModel getViewModel() {
        return viewModel;
    }
    protected LifecycleOwner lifecycleOwner;
    public final FormToolbarBinding2 actionBar;
    public final TextInputLayout inputLayout;
    public final RecyclerView recyclerView;
    public final Button button;
    public final TextView textView;

    public InputListBinding(Object obj, View view, int id, FormToolbarBinding2 formToolbarBinding2, TextInputLayout textInputLayout, ImageView imageView, RecyclerView recyclerView, Button button, FrameLayout frameLayout, TextView textView, TextView textView3) {
        super(obj, view, id);
        this.actionBar = formToolbarBinding2;
        this.inputLayout = textInputLayout;
        this.recyclerView = recyclerView;
        this.button = button;
        this.textView = textView;
    }


    public abstract void setViewModel(ChoiceViewModel viewModel);

    /**
     * DataBindingUtil returns the binding for the inflated layout, typed by inference as
     * InputListBinding; with attachToRoot true the view is also added to root.
     */
    public static InputListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_intollerances, root, attachToRoot);
    }
}
