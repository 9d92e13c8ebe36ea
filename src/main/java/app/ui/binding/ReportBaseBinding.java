/*
 * Declares an abstract data-binding base for a report form that has an included toolbar, a
 * shapeable image, a RecyclerView, a switch and an action button. A concrete subclass fills the
 * protected lifecycle-owner and view-model slots through the abstract setOwner and setViewModel.
 * inflate creates an instance from the fragment_missing_dog_report_info layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dortato.report.MissingReportViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base binding for a report form with an included toolbar, an image, a list and a switch.
 */
public abstract class ReportBaseBinding extends ViewDataBinding {


    public final Button actionButton;
    public final FormToolbarBinding2 actionBar;
    public final RecyclerView recyclerView;
    /**
     * Protected so that a concrete subclass can use the owner when it observes LiveData.
     */
    protected LifecycleOwner lifecycleOwner;
    public final ShapeableImageView imageView;
    public final SwitchMaterial switchView;
    protected MissingReportViewModel viewModel;

    public MissingReportViewModel getViewModel() {
        return viewModel;
    }

    public static final int INCLUDE_ID = 0;

    /**
     * The argument order is fixed by the concrete subclass, which passes the views as mapBindings
     * located them.
     */
    public ReportBaseBinding(Object bindingComponent, View view, int variableCount, FormToolbarBinding2 includedBinding, ShapeableImageView imageView, TextView titleView, Button actionButton, RecyclerView recyclerView, SwitchMaterial switchView, TextView subtitleView) {
        super(bindingComponent, view, variableCount);
        this.actionBar = includedBinding;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.switchView = switchView;
    }

    public abstract void setOwner(LifecycleOwner var1);
    public abstract void setViewModel(MissingReportViewModel var1);

    /**
     * DataBindingUtil returns the class generated for this layout, which must extend
     * ReportBaseBinding or the implicit cast throws ClassCastException.
     */
    public static ReportBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_missing_dog_report_info, root, attachToRoot);
    }
}
