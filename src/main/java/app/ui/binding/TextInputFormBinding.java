/*
 * Abstract binding base that exposes an included toolbar binding, a button and a
 * DeviceLinkViewModel variable. Subclasses assign the variable through setViewModel(), and callers
 * read it through getViewModel().
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.devicelink.DeviceLinkViewModel;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected DeviceLinkViewModel viewModel;

    public DeviceLinkViewModel getViewModel() {
        return viewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final Button button;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FormToolbarBinding2 mboundView
        , ImageView backArrow
        , TextInputLayout container
        , Button button
        , TextView subtitle
        ) {
        // Of the view arguments, only the toolbar binding and the button are kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = mboundView;
        this.button = button;
    }

    public abstract void setViewModel(DeviceLinkViewModel ViewModel);

}
