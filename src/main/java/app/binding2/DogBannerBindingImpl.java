/*
 * Binds the banner layout to a DogBannerViewModel. The view model's busy LiveData decides whether
 * imageContainer is visible, and a click on the action button passes the view model's navigation
 * channel to navigateToEnd. Setters and LiveData callbacks only set bits in dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and updates
 * only the views those bits cover.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;

import app.scan2.DogBannerViewModel;
import callback.ClickListener;
import adapters.ViewBindingAdapters;

public class DogBannerBindingImpl extends DogBannerBinding implements ClickListener.ClickCallback {

    /**
     * Maps the layout ids of untagged views to their slots in the array that mapBindings returns;
     * slots 0 to 2 hold the root, the action button and imageContainer.
     */
    public static final SparseIntArray viewIdsByKey;

    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.image, 3);
        viewIdsByKey.put(R.id.title, 4);
        viewIdsByKey.put(R.id.subtitle, 5);
    }

    /**
     * Bit 0x1 means the busy LiveData changed, 0x2 a new view model and 0x4 a full invalidation;
     * reads and writes happen under this object's lock.
     */
    public long dirtyFlags;
    public final FrameLayout imageContainer;
    public final View.OnClickListener onButtonClickListener;

    public DogBannerBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdsByKey));
    }

    private DogBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (ImageView) bindings[3],
                (Button) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4]);

        this.dirtyFlags = -1L;

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.imageContainer = (FrameLayout) bindings[2];
        this.imageContainer.setTag(null);
        this.actionButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Click id 1 comes back to _internalCallbackOnClick, which does not check the id because
        // this is the only listener created.
        this.onButtonClickListener = new ClickListener(this, 1);

        // Replaces the -1 start value with 0x4, so the first pass reads the busy value and also
        // sets the click listener.
        invalidateAll();
    }

    @Override
    public void setBannerViewModel(DogBannerViewModel viewModel) {
        this.bannerViewModel = viewModel;
        synchronized (this) {
            // 0x2 falls inside the 0x7 mask, so the next pass registers the new model's busy
            // LiveData without setting the click listener again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        final DogBannerViewModel dogBannerViewModel = bannerViewModel;
        if (dogBannerViewModel != null) {
            // The button leaves the scan screen, as the exit menu item does. With no view model
            // the click is dropped.
            app.util.UiExtensionsKt.navigateToEnd(dogBannerViewModel.getNavigationChannel());
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        boolean visible = false;

        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        DogBannerViewModel model = bannerViewModel;

        if ((flags & 0x7L) != 0L) {
            LiveData imageVisible = null;
            if (model != null) {
                imageVisible = model.getBusy();
            }
            // Local field 0 now follows the current model's busy LiveData, or nothing when there
            // is no model.
            updateLiveDataRegistration(0, imageVisible);

            Boolean imageVisibleValue = null;
            if (imageVisible != null) {
                imageVisibleValue = (Boolean) imageVisible.getValue();
            }
            // A missing model or a null value unboxes to false, which hides imageContainer.
            visible = ViewDataBinding.safeUnbox(imageVisibleValue);
        }

        if ((flags & 0x7L) != 0L) {
            ViewBindingAdapters.setVisible(imageContainer, visible);
        }

        if ((flags & 0x4L) != 0L) {
            actionButton.setOnClickListener(onButtonClickListener);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (16 == variableId) {
            setBannerViewModel((DogBannerViewModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBannerViewModelImageVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBannerViewModelImageVisible(androidx.lifecycle.MutableLiveData model, int id) {
        // Only field id 0 marks bit 0x1; returning true makes the base class schedule a rebind.
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
