/*
 * Binds a header screen to an ActionViewModel: the included toolbar binding is kept in step, a
 * LiveData flag shows or hides one panel, and the single button triggers navigation. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only the views the bits touch.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are forwarded to the
 * included toolbar. Clicks come back through ClickListener to _internalCallbackOnClick, which
 * reads the view model at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;

import adapters.ViewBindingAdapters;
import scandevice.ActionViewModel;
import callback.ClickListener;

public class ContentHeaderBinding extends ContentHeaderBindingBase implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The seven-slot array that mapBindings fills puts the root at slot 0 and the form_toolbar
        // include at slot 3. The image, title and subtitle ids map to slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{3}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
    }
    // views
    @NonNull
    public final FrameLayout mboundView2;
    @Nullable
    public final View.OnClickListener mCallback1;

    // State
    public long mDirtyFlags = -1L;
    public ContentHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed. Field 0 is the included toolbar binding and field 1 is
        // the view model's Boolean LiveData; onFieldChange switches on these same ids.
        super(bindingComponent, root, 2
            , (FormToolbarBinding2) bindings[3]
            , (ImageView) bindings[4]
            , (Button) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Registers the toolbar as a child binding so it is rebound together with this one.
        setContainedBinding(this.actionBar);
        // Clears the tag left on the view after mapping; from here on the view is reached through
        // its field.
        this.button.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough for a full pass, because the
                // visibility step tests 0xE and the listener step tests 0x8.
                mDirtyFlags = 0x8L;
        }
        // The toolbar binding is invalidated too; otherwise it would keep its old values after a
        // full rebind.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as well, so callers waiting on bindings also
        // wait for it.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. Any other id returns false, so the caller can try it on
        // another binding.
        if (16 == variableId) {
            setViewModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding observes its LiveData with this
        // screen's lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormToolbar((FormToolbarBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormToolbar(FormToolbarBinding2 FormToolbar, int fieldId) {
        // Only field id 0, meaning the whole object changed, sets the bit. Other field ids return
        // false and no rebind follows.
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable ActionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 16 is the same id setVariable accepts, so observers of that id hear about
        // the new model.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change arriving while views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleSafeUnbox = false;
        ActionViewModel viewModel = this.viewModel;
        // 0xE covers the LiveData (0x2), a new model (0x4) and a full rebind (0x8); a toolbar-only
        // change (0x1) skips the panel. Example: setViewModel right after construction leaves 0xC,
        // and 0xC & 0xE = 0xC, so the panel is updated.
        long visibleDirtyFlags = 0xeL & dirtyFlags;


        if (visibleDirtyFlags != 0) {
                java.lang.Boolean viewModelVisibleGetValue = null;
                LiveData<java.lang.Boolean> viewModelVisible;

                if (viewModel != null) {
                    // read viewModel.scanning
                    viewModelVisible = viewModel.getScanning();
                } else {
                    viewModelVisible = null;
                }
                // Re-registering on each pass moves observation to the current model's LiveData,
                // or drops it when the model is null.
                updateLiveDataRegistration(1, viewModelVisible);


                // read boxing(viewModel.visible.getValue())
                viewModelVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : viewModelVisibleGetValue);
        }
        if (visibleDirtyFlags != 0) {

            ViewBindingAdapters.setVisible(this.mboundView2, viewModelVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full rebind, since the callback object never changes
            // after construction.
            this.button.setOnClickListener(mCallback1);

        }
        // Runs on every pass, so toolbar changes (bit 0x1) reach the included binding even though
        // nothing here reads that bit.
        executeBindingsOn(actionBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ActionViewModel viewModel = this.viewModel;
        // There is only one callback, so sourceId is not checked; the button leaves the scan
        // screen, as the exit menu item does.
        if (viewModel != null) {
            app.util.UiExtensionsKt.navigateToEnd(viewModel.getNavigationChannel());
        }
    }

}
