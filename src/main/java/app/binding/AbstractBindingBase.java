/*
 * Holds up to four widgets of a data-bound layout in generic Object slots, plus an untyped view
 * model, on top of ViewDataBinding. Each constructor overload takes a different widget combination
 * and decides which argument lands in which slot. Subclasses must therefore cast a slot back to
 * the type their chosen overload stored there.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractBindingBase
    extends ViewDataBinding {
    /**
     * Every constructor assigns the three final slots, but which argument lands here depends on
     * the overload: the first overload stores its second widget here, and all the others store
     * their first.
     */
    public final Object primaryView;

    public final Object secondaryView;

    public final Object tertiaryView;

    /**
     * Not final: only the two four-widget overloads assign it, so it stays null after any
     * three-widget overload.
     */
    public Object extraView;

    // model fields
    public Object viewModel;

    /**
     * The slot order differs from the parameter order here: the first widget goes to tertiaryView
     * and the second to primaryView.
     */
    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView widget,
            TextView widget_2,
            View widget_3,
            int variant) {
        super(bindingComponent, root, localFieldCount);
        this.tertiaryView = widget;
        this.primaryView = widget_2;
        this.secondaryView = widget_3;
    }

    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView widget,
            View widget_2,
            TextView widget_3,
            int variant) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = widget;
        this.secondaryView = widget_2;
        this.tertiaryView = widget_3;
    }

    /**
     * The second widget goes to tertiaryView and the third to secondaryView, the reverse of the
     * neighbouring overloads.
     */
    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ShapeableImageView widget,
            TextView widget_2,
            TextView widget_3) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = widget;
        this.tertiaryView = widget_2;
        this.secondaryView = widget_3;
    }

    /**
     * PasswordFormBinding uses this overload: the two buttons fill primaryView and tertiaryView,
     * and the two input layouts fill secondaryView and extraView.
     */
    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button widget,
            Button widget_2,
            TextInputLayout widget_3,
            TextInputLayout widget_4) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = widget;
        this.tertiaryView = widget_2;
        this.secondaryView = widget_3;
        this.extraView = widget_4;
    }

    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView widget,
            ImageView widget_2,
            ImageView widget_3) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = widget;
        this.secondaryView = widget_2;
        this.tertiaryView = widget_3;
    }

    /**
     * ProfileSetupBinding uses this overload; its Button, TextInputLayout, TextView and Toolbar
     * fill the slots in parameter order.
     */
    public AbstractBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button widget,
            TextInputLayout widget_2,
            TextView widget_3,
            Toolbar widget_4) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = widget;
        this.secondaryView = widget_2;
        this.tertiaryView = widget_3;
        this.extraView = widget_4;
    }
}
