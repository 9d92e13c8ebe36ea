/*
 * Base type for the change-password layout's data binding. Of the views it is given, the
 * constructor keeps only the action button, the strength meter and the toolbar, and subclasses
 * store the view model through setViewModel. The static inflate creates the layout with
 * DataBindingUtil and returns its generated binding as this type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import com.beltarex.bravoto.auth.password.PasswordMeter;
import com.google.android.material.textfield.TextInputLayout;

import app.util2.ModifyPwdViewModel;

public abstract class AbstractPasswordBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final Button actionButton;
    public final PasswordMeter strengthMeter;
    public final Toolbar toolbar;
    protected ModifyPwdViewModel viewModel;

    /**
     * The third argument goes to ViewDataBinding as the count of observable registration slots, 3
     * in PasswordBinding.
     */
    public AbstractPasswordBinding(Object component, View view, int viewCount, Button button, TextView textView, TextInputLayout textInputLayout, PasswordMeter passwordMeter, Toolbar toolbar) {
        super(component, view, viewCount);
        this.actionButton = button;
        this.strengthMeter = passwordMeter;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ModifyPwdViewModel v);

    public static AbstractPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_modify_pwd, root, attachToRoot);
    }
}
