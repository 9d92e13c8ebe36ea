/*
 * Abstract ViewDataBinding for a layout with an action button, a PasswordMeter and a Toolbar; it
 * holds a ModifyPwdViewModel that subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.textfield.TextInputLayout;
import app.util2.ModifyPwdViewModel;

/**
 * Base binding exposing the action button, PasswordMeter and toolbar, with the view model typed as
 * ModifyPwdViewModel.
 */
public abstract class PasswordMeterBindingBase
    extends ViewDataBinding {
    /**
     * Always 0, assigned once in the static initializer.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected ModifyPwdViewModel viewModel;

    public ModifyPwdViewModel getViewModel() {
        return viewModel;
    }

    public final Button actionButton;

    public final PasswordMeter passwordMeter;

    public final Toolbar toolbar;

    /**
     * Of the five widgets passed in, only elementPassword, view and window are kept, as
     * actionButton, passwordMeter and toolbar.
     */
    public PasswordMeterBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button elementPassword,
            TextView componentActionButton,
            TextInputLayout layout,
            PasswordMeter view,
            Toolbar window) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = elementPassword;
        this.passwordMeter = view;
        this.toolbar = window;
    }

    /**
     * Each subclass decides how it stores the view model and when it requests a rebind.
     */
    public abstract void setViewModel(
            ModifyPwdViewModel valueClass);
}
