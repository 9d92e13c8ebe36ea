/*
 * Declares the view references and last-set values for a row with a title, a subtitle and a
 * button. The three setters are left abstract, so a subclass decides how a new value reaches the
 * views.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views are final and set once by the constructor. title, subtitle and clickListener hold the
 * last values passed to the setters, and the subclass reads them when it refreshes the views.
 */
public abstract class ActionRowBinding extends ViewDataBinding {

    // Binding fields
    public final ConstraintLayout root;
    public final Button button;
    public final TextView titleView;
    public final TextView subtitleView;
    // Bound variables
    protected String title;
    protected String subtitle;
    protected View.OnClickListener clickListener;

    public ActionRowBinding(
            Object component,
            View view,
            int fieldCount,
            ConstraintLayout root,
            Button button,
            TextView titleView,
            TextView subtitleView
    ) {
        super(component, view, fieldCount);
        this.root = root;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
