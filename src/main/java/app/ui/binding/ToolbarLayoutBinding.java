/*
 * Abstract base for a detail binding with an app bar and toolbar: it keeps the toolbar, holds the
 * ItemViewModel that subclasses bind through setViewModel, and inflates
 * antiparassitarie_detail_fragment.
 */
package app.ui.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.beltarex.bravoto.R;

import app.treatment.detail.ItemViewModel;

public abstract class ToolbarLayoutBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final androidx.appcompat.widget.Toolbar toolbar;

    public ItemViewModel mViewModel = null;

    /**
     * The AppBarLayout is accepted but not kept; only the toolbar becomes a field.
     */
    public ToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ItemViewModel mViewModel);

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.antiparassitarie_detail_fragment, root, attachToRoot);
    }

}
