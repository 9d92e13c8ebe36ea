/*
 * Declares an abstract data-binding base for a text-input form that has an included toolbar. It
 * keeps typed references to the action button, toolbar binding, label and input layout, and holds
 * a view-model slot that a concrete subclass fills through setViewModel. inflate creates an
 * instance from the fragment_create_dog_weight layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.FormToolbarBinding2;
import dogs.weight.AddDogAdvancedViewModel;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for an input form with an included toolbar and a text input.
 */
public abstract class DialogInputBinding extends ViewDataBinding {


    public final Button actionButton;
    public final FormToolbarBinding2 actionBar;
    public final TextView labelView;
    protected AddDogAdvancedViewModel viewModel;

    public AddDogAdvancedViewModel getViewModel() {
        return viewModel;
    }
    public final TextInputLayout inputLayout;

    public static final int INCLUDE_ID = 0;

    /**
     * bindingComponent, view and variableCount go straight to ViewDataBinding, which uses
     * variableCount to size its tracking of observable fields. The view arguments are passed in by
     * the concrete subclass after it has located them in the inflated layout.
     */
    public DialogInputBinding(Object bindingComponent, View view, int variableCount, FormToolbarBinding2 includedBinding, ImageView imageView, TextView titleView, Button actionButton, TextView labelView, TextView hintView, TextInputLayout inputLayout) {
        super(bindingComponent, view, variableCount);
        this.actionBar = includedBinding;
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(AddDogAdvancedViewModel var1);

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns whichever binding class is generated for this layout. The result
        // is assigned to DialogInputBinding, so that class must extend this one, or the implicit
        // cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_weight, root, attachToRoot);
    }
}
