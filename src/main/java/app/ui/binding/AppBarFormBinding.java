/*
 * Abstract data-binding base for the add_antiparassitarie_fragment layout. A subclass constructor
 * passes in the views, and the base keeps the save button and toolbar; the app bar layout argument
 * is not stored. The view model lives in mViewModel, which concrete subclasses set through
 * setViewModel and getViewModel reads back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public AppBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.Button saveButton
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable app.dog.antiparassitarie.AddAntiparassitarieViewModel mViewModel);
    @Nullable
    protected app.dog.antiparassitarie.AddAntiparassitarieViewModel mViewModel;

    public app.dog.antiparassitarie.AddAntiparassitarieViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AppBarFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class generated for this layout, and the
        // result is returned as this base type.
        return DataBindingUtil.inflate(inflater, R.layout.add_antiparassitarie_fragment, root, attachToRoot);
    }
}
