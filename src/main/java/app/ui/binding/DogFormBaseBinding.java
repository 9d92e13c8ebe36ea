/*
 * Abstract data-binding base for the dog name and birthday form. It keeps the form's views as
 * final fields, set once by the constructor, and holds the view model that a subclass stores in
 * setViewModel. The static inflate builds the binding from the fragment_create_dog_name layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dogform.DogFormViewModel;

public abstract class DogFormBaseBinding extends ViewDataBinding {

    public final FormToolbarBinding2 actionBar;
    public final TextInputLayout birthdayLayout;
    public final TextInputEditText birthdayInput;
    public final TextInputLayout nameLayout;
    public final Button continueButton;
    public final TextView stepText;
    public final TextView titleText;

    /**
     * Protected so the concrete binding can write it in setViewModel and read it while binding; it
     * stays null until setViewModel runs.
     */
    protected DogFormViewModel mViewModel;


    public DogFormViewModel getViewModel() {

        return mViewModel;

    }

    public DogFormBaseBinding(Object bindings, View view, int intArg, FormToolbarBinding2 formToolbarBinding, TextInputLayout birthdayLayout, TextInputEditText birthdayInput,
                              ImageView imageView, TextInputLayout nameLayout, Button continueButton, TextView stepText, TextView titleText) {
        super(bindings, view, intArg);
        this.actionBar = formToolbarBinding;
        this.birthdayLayout = birthdayLayout;
        this.birthdayInput = birthdayInput;
        this.nameLayout = nameLayout;
        this.continueButton = continueButton;
        this.stepText = stepText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(DogFormViewModel mViewModel);

    public static final int DEFAULT_INDEX = 0;

    /**
     * DataBindingUtil.inflate returns the binding class registered for this layout. That class
     * must extend this type, or the implicit cast on return throws ClassCastException.
     */
    public static DogFormBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_name, root, attachToRoot);
    }
}
