/*
 * Declares an abstract data-binding base for a layout with an app bar, a toolbar, tabs and a
 * ViewPager2, and keeps references to the tab layout, toolbar and pager. inflate creates an
 * instance from the fragment_add_treatment layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for a layout with a toolbar, tabs and a view pager.
 */
public abstract class TabbedBaseBinding extends ViewDataBinding {


    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public static final int INCLUDE_ID = 0;

    /**
     * The app bar arrives with the other views but is not kept in a field.
     */
    public TabbedBaseBinding(Object bindingComponent, View view, int variableCount, AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(bindingComponent, view, variableCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabbedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The implicit cast requires the class generated for fragment_add_treatment to extend
        // TabbedBaseBinding; otherwise it throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_treatment, root, attachToRoot);
    }
}
