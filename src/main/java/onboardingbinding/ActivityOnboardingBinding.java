/*
 * Data binding for a layout whose only bound view is a FrameLayout; it declares no variables or
 * observed fields, so binding only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package onboardingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

/**
 * Binding of activity_onboarding: the frame the onboarding fragment is shown in.
 */
public class ActivityOnboardingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * Starts at -1, all bits set, until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ActivityOnboardingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one tagged view, the root frame, into bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Registering the binding under this tag on the root lets DataBindingUtil.getBinding find
        // it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, null);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
