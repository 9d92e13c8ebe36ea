/*
 * Abstract base for bindings whose layout holds a floating action button and a title text. It
 * keeps those two views as public fields and passes only the component, root and field count to
 * ViewDataBinding. The other constructor views are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBaseBinding extends ViewDataBinding {
    public Object pendingData;
    public final FloatingActionButton fab;
    public final TextView titleView;

    public FabBaseBinding(Object component, View root, int localFieldCount, FloatingActionButton fab, View backgroundTintAccent, ConstraintLayout fabOverlayLayout, TextView primaryColor, TextView titleView, Toolbar toolbar, int primaryDark) {
        super(component, root, localFieldCount);
        this.fab = fab;
        this.titleView = titleView;
    }

}
