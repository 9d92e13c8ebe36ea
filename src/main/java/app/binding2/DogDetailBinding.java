/*
 * Declares the data-binding base for the layout neew_app_report_as_found_fragment. The constructor
 * receives views resolved from that layout and keeps the input layout, save button and toolbar as
 * public fields. Subclasses bind a BravoToReportAsFoundViewModel through setEditViewModel. The
 * public lifecycleOwner and viewModel fields start null here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.reports.BravoToReportAsFoundViewModel;

public abstract class DogDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public BravoToReportAsFoundViewModel viewModel;
    public final TextInputLayout inputLayout;
    public final Button saveButton;
    public final Toolbar toolbar;

    public DogDetailBinding(Object component, View root, int localFieldCount, AppBarLayout appBarLayout,
                            TextInputLayout inputLayout, ImageView image, TextInputLayout position, Button saveButton,
                            TextView subtitle, TextView title, Toolbar toolbar) {

        super(component, root, localFieldCount);

        this.inputLayout = inputLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public abstract void setEditViewModel(BravoToReportAsFoundViewModel viewModel);

    /**
     * Inflates that layout with DataBindingUtil and returns its binding; when attachToRoot is
     * true, the inflated view is added to root.
     */
    @NonNull
    public static DogDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.neew_app_report_as_found_fragment, root, attachToRoot);
    }
}
