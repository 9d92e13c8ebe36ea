package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.textfield.TextInputLayout;

import settings.PasswordViewModel;

/**
 * Base for password screens. It holds the button, strength meter and toolbar, and subclasses store
 * the view model through setViewModel.
 */
public abstract class AbstractPasswordBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final Button actionButton;
    public final PasswordMeter strengthMeter;
    public final Toolbar toolbar;
    public PasswordViewModel viewModel;

    public AbstractPasswordBinding(Object component, View view, int viewCount, Button button, TextView textView, TextInputLayout textInputLayout, PasswordMeter passwordMeter, Toolbar toolbar) {
        super(component, view, viewCount);
        this.actionButton = button;
        this.strengthMeter = passwordMeter;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PasswordViewModel v);
}
