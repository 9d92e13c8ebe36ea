/*
 * Abstract binding for the form_toolbar layout that holds only its Toolbar; DogFormBinding2
 * includes it, rebinds it in its own pass, and forwards the lifecycle owner and invalidation to
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FormToolbarBinding2 extends ViewDataBinding {
    public final Toolbar toolbar;

    public FormToolbarBinding2(Object bindings, View view,
                               int something,
                               Toolbar customToolbar) {
        super(bindings, view, something);
        this.toolbar = customToolbar;
    }
}
