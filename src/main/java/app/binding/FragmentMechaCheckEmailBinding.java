/*
 * Binds the check-email screen: its progress view, a resend button and an abort button. The
 * progress view goes to LoadingScreenBinding, which shows it while the view model's loadingState
 * holds true. Each button's click is forwarded to the view model and does nothing while none is
 * set. Setting the view model, directly or through setVariable, triggers a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;

import app.auth.checkemail.CheckEmailViewModel;

/**
 * Binds fragment_mecha_check_email: the resend button calls resendEmail, the other one abort (back to log-in); a progress view shows while a request runs.
 */
public class FragmentMechaCheckEmailBinding extends LoadingScreenBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.progress, 1);
        // The two buttons take slots 2 and 3 of the four mapped slots; slot 0 is the root and slot
        // 1 the progress view.
        VIEW_IDS.put(R.id.resend_button, 2);
        VIEW_IDS.put(R.id.abort_button, 3);
    }

    protected CheckEmailViewModel viewModel;

    public CheckEmailViewModel getViewModel() {
        return viewModel;
    }

    public final Button resendButton;

    public final Button abortButton;

    public FragmentMechaCheckEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private FragmentMechaCheckEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress view from slot 1 goes to the base class, which toggles its visibility.
        super(bindingComponent, root, (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.resendButton = (Button) bindings[2];
        this.abortButton = (Button) bindings[3];
        // The listener reads the view model field on each click, so a model set after construction
        // is used without setting the listener again.
        this.resendButton.setOnClickListener(v -> { if (viewModel != null) viewModel.resendEmail(); });
        this.abortButton.setOnClickListener(v -> { if (viewModel != null) viewModel.abort(); });
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static FragmentMechaCheckEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_check_email, root, attachToRoot);
    }

    @Override
    protected LiveData<Boolean> loading() {
        // Null before a view model is set, so the progress view is hidden.
        return viewModel != null ? viewModel.loadingState : null;
    }

    public void setViewModel(CheckEmailViewModel viewModel) {
        this.viewModel = viewModel;
        // Marks the binding dirty so the next rebind registers the new model's loadingState
        // LiveData.
        viewModelChanged();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 is the id of the viewModel binding variable
        if (16 == variableId) {
            // Any other variable id falls through and returns false.
            setViewModel((CheckEmailViewModel) variable);
            return true;
        }
        return false;
    }
}
