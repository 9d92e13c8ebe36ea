/*
 * Holds the views of the fragment_scan_device layout as final fields, set once in the constructor,
 * plus a nullable ActionViewModel variable. The concrete binding that DataBindingUtil builds for
 * this layout implements setViewModel. getViewModel only returns the viewModel field, so it stays
 * null until an implementation writes it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import scandevice.ActionViewModel;

/**
 * Base of the device scan layout: toolbar include, picture, title, subtitle and a button.
 * ContentHeaderBinding is the implementation.
 */
public abstract class ContentHeaderBindingBase extends ViewDataBinding {
    /**
     * Binding of the included toolbar layout rather than a view; the toolbar's own views are
     * reached through it.
     */
    @NonNull
    public final FormToolbarBinding2 actionBar;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
    public ActionViewModel viewModel;

    public ContentHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FormToolbarBinding2 actionBar
        , android.widget.ImageView image
        , android.widget.Button button
        , android.widget.TextView subtitle
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.image = image;
        this.button = button;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Abstract, so storing the model in viewModel and scheduling a rebind are left to the
     * implementing class.
     */
    public abstract void setViewModel(@Nullable ActionViewModel viewModel);

    @Nullable
    public ActionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ContentHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding for this layout id and returns it as this
        // base type; with a null root and attachToRoot false, the returned root view has no parent
        // yet.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan_device, root, attachToRoot);
    }
}
