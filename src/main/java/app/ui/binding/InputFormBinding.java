/*
 * Abstract binding base for the fragment_create_dog_chip_number layout. It exposes the included
 * toolbar binding, a button and a text view, plus a FormViewModel variable of the app.renvovik
 * type that subclasses assign through setViewModel(). inflate() builds a concrete instance through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.renvovik.FormViewModel;

import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected FormViewModel mViewModel;

    public FormViewModel getViewModel() {
        return mViewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final Button button;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FormToolbarBinding2 mboundView
        , TextInputLayout container
        , ImageView backArrow
        , Button button
        , TextView subtitle
        , TextView helperTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = mboundView;
        this.button = button;
        // The field named textView holds the view passed as subtitle, not helperTextView.
        this.textView = subtitle;
    }

    public abstract void setViewModel(FormViewModel ViewModel);

    public static InputFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The inferred cast to InputFormBinding would throw ClassCastException if this layout
        // bound to a different class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_chip_number, root, attachToRoot);
    }
}
