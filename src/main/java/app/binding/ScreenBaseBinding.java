/*
 * Abstract data-binding base that stores a button, two TextInputLayouts and an image view for
 * subclasses, and offers them a public SignUpProfileViewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.signup.SignUpProfileViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ScreenBaseBinding extends ViewDataBinding {

    public final Button button;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final ImageView imageView;
    public SignUpProfileViewModel viewModel;

    public ScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, TextInputLayout firstLayout, TextInputLayout secondLayout, ImageView imageView, TextView title, TextView message, Toolbar toolbar) {
        // The local field count goes straight to ViewDataBinding, which sizes its LiveData
        // registrations by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageView = imageView;
    }
}
