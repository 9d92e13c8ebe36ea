/*
 * Abstract binding for a layout holding a Material bottom navigation bar, exposing that bar as a
 * field. The static inflate goes through DataBindingUtil with the fragment_main layout, so the
 * data binding library creates whichever concrete binding class is registered for that layout and
 * returns it typed as this base.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBaseBinding extends ViewDataBinding {

    public static final int BINDING_INDEX = 0;


    @NonNull
    public final BottomNavigationView bottomNav;
    /**
     * The bar is stored before any subclass code runs, so subclass constructors can use it.
     */
    public BottomNavBaseBinding(Object bindingComponent, View root, int localFieldCount
            , BottomNavigationView bottomNav, FrameLayout childContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNav = bottomNav;
    }

    @NonNull
    public static BottomNavBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot);
    }
}
