/*
 * Untyped base for bindings whose view model and two main views are stored as plain Object fields,
 * so subclasses cast them at each use. The constructor overloads differ only in the static view
 * types they accept, and each stores primaryView and secondaryView. Only the Button, TextView and
 * TextInputLayout overload also sets inputLayout; the others leave it null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewBindingBase extends ViewDataBinding {
    /**
     * Set directly by subclasses, which cast it to their own view model type when reading.
     */
    public Object viewModel;

    public final Object primaryView;
    public final Object secondaryView;
    /**
     * Not final, unlike the two views, and null unless the input-layout constructor ran.
     */
    public Object inputLayout;

    public ViewBindingBase(
            Object _bindingComponent, View root,
            int _localFieldCount, View primaryView, TextView secondaryView, int dummy) {
        super(_bindingComponent, root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * The overload NameScreenBinding uses; it is the only one that fills inputLayout.
     */
    public ViewBindingBase(
            Object _bindingComponent, View root,
            int _localFieldCount, Button primaryView, TextView secondaryView, TextInputLayout inputLayout) {
        super(_bindingComponent, root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.inputLayout = inputLayout;
    }

    public ViewBindingBase(
            Object _bindingComponent, View root,
            int _localFieldCount, CardView primaryView, AppCompatImageButton secondaryView) {
        super(_bindingComponent, root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public ViewBindingBase(
            Object _bindingComponent, View root,
            int _localFieldCount, Barrier primaryView, TextView secondaryView) {
        super(_bindingComponent, root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public ViewBindingBase(
            Object _bindingComponent, View root,
            int _localFieldCount, Guideline primaryView, ImageView secondaryView) {
        super(_bindingComponent, root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

}
