/*
 * Holds the app bar and toolbar of the vaccination_detail_fragment layout, plus a nullable
 * DeleteTreatmentViewModel variable. The concrete binding that DataBindingUtil builds for that
 * layout implements setViewModel. getViewModel returns the field, which stays null until an
 * implementation writes it. inflate passes the layout id, the parent and the attach flag to
 * DataBindingUtil and returns the result as this base type.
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

import app.vaccination.DeleteTreatmentViewModel;

/**
 * Base of the vaccination detail layout: an app bar with a toolbar over the read-only fields of
 * one treatment. FormEditBinding is the implementation.
 */
public abstract class FormEditBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Nullable
    public DeleteTreatmentViewModel viewModel;

    public FormEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DeleteTreatmentViewModel viewModel);

    @Nullable
    public DeleteTreatmentViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FormEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccination_detail_fragment, root, attachToRoot);
    }
}
