/*
 * Binds the onboarding page layout. The public constructor collects the inflated views into an
 * array by id slot. The private constructor casts those slots into fields and tags the root with
 * this binding. setFragment sends the continue button's clicks to the fragment. setViewModel only
 * stores its value. executeBindings writes nothing to the views and only clears the dirty flag
 * that invalidateAll sets.
 */
package onboardingbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.tabs.TabLayout;

import onboarding.OnboardingChildFragment;
import onboarding.OnboardingViewModel;

/**
 * Binding of fragment_mecha_onboarding_child: one onboarding page, its tab dots and the button
 * that ends the onboarding.
 */
public class FragmentMechaOnboardingChildBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
     * LinearLayout, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Button continueButton;

    @Nullable
    protected OnboardingViewModel viewModel;
    @Nullable
    protected OnboardingChildFragment fragment;

    /**
     * Starts at -1 so the binding reads as pending until the first executeBindings; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    public FragmentMechaOnboardingChildBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMechaOnboardingChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.continueButton = (Button) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static FragmentMechaOnboardingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mecha_onboarding_child, root, attachToRoot, null);
    }

    @Nullable
    public OnboardingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        // Only stored: no flag is set and no rebind is requested, so no view reads it.
        this.viewModel = viewModel;
    }

    @Nullable
    public OnboardingChildFragment getFragment() {
        return fragment;
    }

    /**
     * The button hands its click to the page fragment, as the layout's onClick would.
     */
    public void setFragment(@Nullable OnboardingChildFragment fragment) {
        this.fragment = fragment;
        // A null fragment removes the listener; otherwise the lambda captures the fragment passed
        // here, and a later call replaces the listener.
        continueButton.setOnClickListener(fragment == null ? null : v -> fragment.onContinueClick());
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views here; clearing the flags only ends the pending state.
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
        // Asks the framework to run executeBindings later rather than binding at once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables can only be set through setViewModel and
        // setFragment.
        return false;
    }
}
