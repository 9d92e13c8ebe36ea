/*
 * Binds a screen's action button, image and loading frame to a SignUpWithEmailViewModel, on top of
 * the views ImageScreenBinding holds. A change in the model's imageRes or isLoading LiveData, a
 * new model, or invalidateAll() each sets a bit in dirtyFlags and requests a rebind.
 * executeBindings() then takes and clears the bits and redraws only the views whose mask they hit.
 * A click on the action button comes back to _internalCallbackOnClick, which asks the model's
 * navigation channel to open MechaLoginFragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import bravoto.login.ui.MechaLoginFragment;
import kotlin.jvm.internal.Reflection;
import app.auth.signup.SignUpWithEmailViewModel;
import app.util.UiExtensionsKt;

import com.beltarex.bravoto.R;

public class PagerFragmentBinding extends ImageScreenBinding implements ClickListener.ClickCallback {

    /**
     * Maps the title and pager view ids to slots 4 and 5 of the array that mapBindings fills,
     * where the private constructor picks them up.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until invalidateAll() narrows it to 0x8 in the constructor.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 3 of the bindings array; its visibility follows the model's isLoading value.
     */
    public final FrameLayout rootFrame;
    /**
     * Attached to the action button only on passes whose flags include 0x8.
     */
    public final View.OnClickListener clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }

    /**
     * mapBindings walks the view tree into a six-slot array, indices 0 to 5, which the private
     * constructor unpacks into typed fields.
     */
    public PagerFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private PagerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData fields: id 0 for imageRes and id 1 for
        // isLoading, as used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (Button) bindings[2]
                , (ImageView) bindings[1]
                , (FragmentContainerView) bindings[5]
                , (TextView) bindings[4]
        );
        // Clears the tag on each bound view; the root then carries this binding under
        // R.id.dataBinding, so the binding can be found from the view.
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.rootFrame = (FrameLayout) bindings[3];
        this.rootFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Must stay after the listener is created and at the end: it replaces the initial -1 with
        // 0x8 and schedules the first pass, which attaches that listener.
        invalidateAll();
    }

    /**
     * Bit 0x8 is in both the 0xd and 0xe masks, so a full pass re-reads both LiveData values and
     * also reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any flagged change has not yet been consumed by executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration in executeBindings(). Unknown ids
        // return false and trigger no pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageRes((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other id returns false and flags nothing.
     * Bit 0x1 lies only in mask 0xd, so just the image is redrawn.
     */
    private boolean onChangeViewModelImageRes(MutableLiveData ViewModelImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for isLoading with bit 0x2, which lies only in mask 0xe, so only the loading frame
     * is updated.
     */
    private boolean onChangeViewModelIsLoading(MutableLiveData ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 16, the same id setViewModel reports through notifyPropertyChanged;
     * any other id returns false. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (16 == variableId) {
            setViewModel((SignUpWithEmailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so the next pass reads imageRes and isLoading from the new model
     * and moves both registrations to its LiveData. A null model is accepted and leads to default
     * values.
     */
    @Override
    public void setViewModel(SignUpWithEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Example: only imageRes changed, so the snapshot is 0x1. 0x1 & 0xd is nonzero and 0x1 & 0xe
     * is zero, so the image is read and set, while the loading frame and the listener are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelImageResValue = 0;
        SignUpWithEmailViewModel viewModel4 = this.viewModel;
        LiveData<Integer> viewModelImageRes = null;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGet = null;
        boolean viewModelIsLoadingValue = false;
        Integer viewModelImageResGet = null;

        // Snapshot and clear under the lock, so a change that arrives during this pass sets a
        // fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel4 != null) {
                        // read viewModel.imageRes
                        viewModelImageRes = viewModel4.imageRes;
                    }
                    // Runs even with a null model, passing null under id 0, so the registration
                    // follows whichever model is current.
                    updateLiveDataRegistration(0, viewModelImageRes);


                    // A null model or an unset value leaves the Integer null, and safeUnbox then
                    // yields 0, which is what setImageResource receives.
                    if (viewModelImageRes != null) {
                        // read viewModel.imageRes.get()
                        viewModelImageResGet = viewModelImageRes.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.imageRes.get())
                    viewModelImageResValue = ViewDataBinding.safeUnbox(viewModelImageResGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel4 != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel4.isLoading;
                    }
                    updateLiveDataRegistration(1, viewModelIsLoading);


                    // A null Boolean unboxes to false, so setVisible gets false until isLoading
                    // holds true.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                    viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
            }
        }
        // 0x8 comes only from invalidateAll(), so the listener is set on the first pass and on
        // later full invalidations, not on value changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.imageView.setImageResource(viewModelImageResValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setVisible(this.rootFrame, viewModelIsLoadingValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View source) {
        // The model is read at click time; with no model set, the click does nothing.
        SignUpWithEmailViewModel viewModel4 = this.viewModel;
        boolean realViewModel4 = (viewModel4 != null) ? true : false;

        if (realViewModel4) {
            // Navigation goes through the model's navigation channel, with MechaLoginFragment
            // passed as a Kotlin class; the remaining arguments are passed as they stand.
            UiExtensionsKt.navigateToFragmentWithDefaults(viewModel4.getNavigationChannel(), Reflection.getOrCreateKotlinClass(MechaLoginFragment.class), null, false, 4);
        }
    }
}
