package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import forms.FormItem;

/**
 * Base for form layouts. Only the toolbar, submit button and status text are kept as fields.
 */
public abstract class BaseFormBinding2 extends ViewDataBinding {
    public static final int layoutId;
    public FormItem model;
    public final Button submitButton;
    public final TextView statusText;
    public final FormToolbarBinding2 toolbar;

    static {
        layoutId = 0;
    }

    public BaseFormBinding2(Object binding, View view, int localFieldCount, FormToolbarBinding2 toolbar, ImageView photoView, TextInputLayout photoArea, Button submitButton, TextView statusText, TextView tagsField) {
        super(binding, view, localFieldCount);
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.statusText = statusText;
    }

    /**
     * Implementations store the model and request a rebind, as FormBinding does.
     */
    public abstract void setModel(FormItem formItem);
}
