/*
 * Abstract base for a tabbed screen with a toolbar, tab strip, view pager, info text and text
 * input. It exposes these views as final fields and keeps the lifecycle owner and
 * ReportViewModelBase for a subclass to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import reports.presentation.ReportViewModelBase;

public abstract class TabbedContentBinding extends ViewDataBinding {
    
    public static final int DEFAULT_MODE = 0;
    
    public final TextView furtherInfoText;
    
    public final TextInputEditText inputField;
    
    public final TabLayout tabLayout;
    
    public final Toolbar toolbar;
    
    public final ViewPager2 viewPager;
    
    protected LifecycleOwner lifecycleOwner;
    
    protected ReportViewModelBase viewModel;
    
    /**
     * Stores the views that a subclass takes from its own mapBindings array; the local field count
     * sizes the observable slots in ViewDataBinding.
     */
    public TabbedContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, TextView furtherInfoText, TextInputEditText inputField,
        TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.furtherInfoText = furtherInfoText;
        this.inputField = inputField;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    
    public abstract void setOwner(LifecycleOwner lifecycleOwner);
    
    public abstract void setViewModel(ReportViewModelBase viewModel);
    

    /**
     * The binding that DataBindingUtil generates for the layout must be a subclass of this type,
     * or the implicit cast fails at runtime.
     */
    @NonNull
    public static TabbedContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_reports_container, root, attachToRoot);
    }
}
