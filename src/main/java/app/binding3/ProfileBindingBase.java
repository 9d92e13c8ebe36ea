/*
 * Declares the abstract data binding for the R.layout.fragment_mecha_edit_user screen. It holds
 * the toolbar include, the text input with its TextInputLayout, and two buttons. setViewModel is
 * left to the generated subclass. The static inflate goes through DataBindingUtil, so the object
 * it returns is the binding class registered for that layout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.util2.ProfileViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileBindingBase
extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    public final ToolbarBinding includedToolbar;
    public final TextInputEditText nameInput;
    public final Button locationButton;
    protected ProfileViewModel viewModel;
    public final Button saveButton;
    public final TextInputLayout inputLayout;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The ConstraintLayout argument is taken to match the layout's list of views, but it is not
     * kept in a field.
     */
    public ProfileBindingBase(Object object, View view, int localFieldCount, ToolbarBinding toolbarBinding, Button button, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, Button button2, TextInputLayout textInputLayout) {
        super(object, view, localFieldCount);
        this.includedToolbar = toolbarBinding;
        this.saveButton = button;
        this.nameInput = textInputEditText;
        this.locationButton = button2;
        this.inputLayout = textInputLayout;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters and may be null; with true,
     * the inflated view is added to root.
     */
    public static ProfileBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_edit_user, root, attachToRoot);
    }
}
