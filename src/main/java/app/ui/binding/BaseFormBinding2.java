/*
 * Abstract data-binding base for a single-step form screen: it keeps the included toolbar binding,
 * the submit button and the status text, and leaves storing the model and scheduling a rebind to
 * the subclass's setModel. Of the views passed to the constructor, only those three are kept.
 * inflate delegates to DataBindingUtil with one fixed layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.dogs.create3.FormItem;

public abstract class BaseFormBinding2 extends ViewDataBinding {
    public static final int layoutId;
    protected FormItem mModel;
    public final Button submitButton;
    public final TextView statusText;
    public final FormToolbarBinding2 actionBar;

    static {
        layoutId = 0;
    }

    public BaseFormBinding2(Object binding, View view, int localFieldCount, FormToolbarBinding2 toolbar, ImageView photoView, TextInputLayout photoArea, Button submitButton, TextView statusText, TextView tagsField) {
        super(binding, view, localFieldCount);
        this.actionBar = toolbar;
        this.submitButton = submitButton;
        this.statusText = statusText;
    }

    public abstract void setModel(FormItem formItem);

    public static BaseFormBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding class generated for that layout, typed here as this
        // base class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_create_dog_mantle_color, root, attachToRoot);
    }
}
