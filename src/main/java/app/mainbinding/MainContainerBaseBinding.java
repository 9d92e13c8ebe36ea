/*
 * Abstract data binding base that holds the coordinator root and main container views; a subclass
 * passes them in and does the binding itself.
 */
package app.mainbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of activity_main: the coordinator root and the container the screens go in.
 */
public abstract class MainContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout mainContainer;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields by it.
     */
    protected MainContainerBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinatorLayout, FrameLayout mainContainer) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.mainContainer = mainContainer;
    }
}
