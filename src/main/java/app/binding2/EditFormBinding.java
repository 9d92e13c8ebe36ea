/*
 * Abstract binding for the add-report form layout, exposing its input fields, list, buttons and
 * toolbar to the code that inflates it. It holds the view model and lifecycle owner as protected
 * fields so a concrete subclass can bind them. Inflating through DataBindingUtil returns the class
 * registered for the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.reports.addreport.AddReportViewModel;
import com.beltarex.bravoto.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditFormBinding extends ViewDataBinding {

    public static final int BINDING_INDEX = 0;

    /**
     * Protected so the concrete subclass can read it while binding expressions.
     */
    @Nullable
    protected androidx.lifecycle.LifecycleOwner mlifecycleOwner;
    @Nullable
    protected AddReportViewModel viewModel;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button confirmButton;
    /**
     * Arguments follow the order the library passes views, not the field order: for example
     * nameInput comes after emailLayout, so a subclass must keep this order.
     */
    public EditFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton primaryButton, AppBarLayout appBar, TextInputLayout emailLayout
            , TextInputEditText nameInput, TextInputLayout nameLayout, TextInputLayout inputLayout, TextInputEditText emailInput
            , RecyclerView recyclerView, Button cancelButton, Toolbar toolbar
            , Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
    }

    @Nullable
    public AddReportViewModel getViewModel() {
        // Returns whatever the last setViewModel call stored, or null before one.
        return viewModel;
    }

    /**
     * The concrete binding decides how storing the view model marks the form for rebinding.
     */
    public abstract void setViewModel(@Nullable AddReportViewModel viewModel);

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Works only if the fragment_mecha_add_report layout is a data binding layout whose
        // generated class extends this one.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_add_report, root, attachToRoot);
    }
}
