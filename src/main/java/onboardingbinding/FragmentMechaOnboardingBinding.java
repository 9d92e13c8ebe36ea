/*
 * Data binding for the onboarding pager layout: it exposes the ViewPager and holds an optional
 * ColorGradient, but binds no expressions, so executeBindings only clears the dirty flag that
 * invalidateAll raised.
 */
package onboardingbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltarex.bravoto.R;

import onboarding.ColorGradient;

/**
 * Binding of fragment_mecha_onboarding: the pager of the onboarding pages, with the colors the
 * pages run through.
 */
public class FragmentMechaOnboardingBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ViewPager has an id but no binding tag, so this table tells mapBindings to put it at
        // index 1, after the root at index 0.
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected ColorGradient colors;

    public long dirtyFlags = -1L;

    public FragmentMechaOnboardingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout and the ViewPager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentMechaOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static FragmentMechaOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mecha_onboarding, root, attachToRoot, null);
    }

    @Nullable
    public ColorGradient getColors() {
        return colors;
    }

    /**
     * Only stores the gradient for getColors; no dirty bit is set and no rebind is requested, and
     * setVariable does not accept it either.
     */
    public void setColors(@Nullable ColorGradient colors) {
        this.colors = colors;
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        return false;
    }
}
