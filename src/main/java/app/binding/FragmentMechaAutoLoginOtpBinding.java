/*
 * Binds the token log-in screen, whose only bound state is the progress view. Construction maps
 * the root and the progress view and hands progress to LoadingScreenBinding, which shows it while
 * the view model's loading LiveData holds true. Setting the view model, directly or through
 * setVariable, marks the binding dirty and requests a rebind that re-reads loading().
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

import app.otp.BravoToAutoLogInOtpViewModel;

/**
 * Binds fragment_mecha_auto_login_otp: a progress view that shows while the token log-in runs.
 */
public class FragmentMechaAutoLoginOtpBinding extends LoadingScreenBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The progress view fills slot 1 of the two mapped slots; slot 0 is the root.
        VIEW_IDS.put(R.id.progress, 1);
    }

    protected BravoToAutoLogInOtpViewModel viewModel;

    public BravoToAutoLogInOtpViewModel getViewModel() {
        return viewModel;
    }

    public FragmentMechaAutoLoginOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private FragmentMechaAutoLoginOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress view goes to the base class, which toggles its visibility in
        // executeBindings.
        super(bindingComponent, root, (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The full rebind is requested here because the base constructor set no dirty flags.
        invalidateAll();
    }

    @NonNull
    public static FragmentMechaAutoLoginOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_auto_login_otp, root, attachToRoot);
    }

    @Override
    protected LiveData<Boolean> loading() {
        // Null before a view model is set, so the progress view is hidden.
        return viewModel != null ? viewModel.loading : null;
    }

    public void setViewModel(BravoToAutoLogInOtpViewModel viewModel) {
        this.viewModel = viewModel;
        // Marks the binding dirty so the next rebind registers the new model's loading LiveData.
        viewModelChanged();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 is the id of the viewModel binding variable
        if (16 == variableId) {
            // Any other variable id falls through and returns false.
            setViewModel((BravoToAutoLogInOtpViewModel) variable);
            return true;
        }
        return false;
    }
}
