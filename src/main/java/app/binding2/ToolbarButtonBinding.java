/*
 * Declares the binding contract for a toolbar layout. A subclass supplies the two setters, the
 * base keeps the lifecycle owner and view model that they assign, and inflate gives callers a
 * typed binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bravoto.reports.detail.BravoToReportDetailsViewModel;

/**
 * Base for a toolbar with an icon and an action button, bound to BravoToReportDetailsViewModel.
 * Only icon, actionButton and toolbar are kept as fields, and subclasses implement both setters.
 */
public abstract class ToolbarButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;
    
    public final ImageView icon;
    
    public final AppCompatButton actionButton;
    
    public final Toolbar toolbar;
    
    /**
     * These are protected so that subclass setters can assign them and read them when bindings
     * run.
     */
    protected LifecycleOwner lifecycleOwner;
    
    protected BravoToReportDetailsViewModel viewModel;
    
    /**
     * The local field count is passed to ViewDataBinding, which sizes its observable listener
     * slots from it.
     */
    public ToolbarButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageView appBarLayout, TextView tickIcon,
        AppCompatButton actionButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
    
    public abstract void setOwner(LifecycleOwner lifecycleOwner);
    
    public abstract void setViewModel(BravoToReportDetailsViewModel viewModel);
    

    /**
     * The binding that DataBindingUtil generates for the layout must extend this class, or the
     * implicit cast fails at runtime; attachToRoot needs a non-null root.
     */
    @NonNull
    public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_neew_app_report_missing_details, root, attachToRoot);
    }
}
