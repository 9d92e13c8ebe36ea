/*
 * Wires the two buttons of the device panel to navigation on the bound DeviceViewModel and hides
 * the image frame. Setters and invalidateAll raise bits in mDirtyFlags under the binding's lock
 * and request a rebind. executeBindings then snapshots and clears the flags and applies the view
 * changes. Only the invalidate bit (2) drives view work here; the item is read at click time in
 * _internalCallbackOnClick, which the two ClickListener instances reach with their source ids.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.beltarex.bravoto.R;

import app.devices.DeviceViewModel;
import adapters.ViewBindingAdapters;
import kotlin.jvm.internal.Reflection;
import ui.base.BaseViewModel;
import callback.ClickListener;
import app.dogs.viewmodel.HomeFragment;
import app.util.UiExtensionsKt;

/** Implementation of ActionPanelBinding.
 *
 */
public class ActionPanelBindingImpl extends ActionPanelBinding implements ClickListener.ClickCallback  {

    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback12;
    public final FrameLayout imageFrame;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidate; the all-ones start value is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActionPanelBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills a six-slot array: image and title land in slots 4 and 5 through
        // sViewsWithIds, and the other slots come from the layout's binding tags.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, null, sViewsWithIds));
    }

    private ActionPanelBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (Button) bindings[2], (ImageView) bindings[4], (Button) bindings[1], (TextView) bindings[5]);

        // Clearing the tags removes the markers mapBindings used to find these views.
        this.primaryButton.setTag((Object)null);
        ((CoordinatorLayout) bindings[0]).setTag((Object)null);
        this.imageFrame = (FrameLayout) bindings[3];
        this.imageFrame.setTag((Object)null);
        this.secondaryButton.setTag((Object)null);
        // Stores the binding on the root view so DataBindingUtil can find it from the view later.
        rootView.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 select the matching cases in _internalCallbackOnClick.
        this.mCallback11 = new ClickListener(this, 1);
        this.mCallback12 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted; any other id returns false and changes nothing.
        if (16 == variableId) {
            this.setItem((DeviceViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(DeviceViewModel item) {
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BaseViewModel it;
        switch(sourceId) {
            // Reached from secondaryButton, which executeBindings wires to mCallback11 (source id
            // 1); nothing happens while item is null.
            case 1:
                it = this.item;
                if(it != null) {
                    UiExtensionsKt.navigateToEnd(it.getNavigationChannel());
                    UiExtensionsKt.navigateToEnd(it.getNavigationChannel());
                    UiExtensionsKt.navigateToEnd(it.getNavigationChannel());
                }
                break;
            // Reached from primaryButton through mCallback12: it first calls navigateToStart, then
            // navigates to HomeFragment on the same channel.
            case 2:
                it = this.item;
                if(it != null) {
                    UiExtensionsKt.navigateToStart(it.getNavigationChannel());
                    UiExtensionsKt.navigateToFragmentWithDefaults(it.getNavigationChannel(), Reflection.getOrCreateKotlinClass(HomeFragment.class), null, false, 6);
                }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass raises fresh bits for the next pass, so they are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // With dirtyFlags = 1 (only setItem was called) nothing here runs, because the item is
        // only read on click.
        if((dirtyFlags & 2L) != 0L) {
            this.primaryButton.setOnClickListener(this.mCallback12);
            ViewBindingAdapters.setVisible(this.imageFrame, false);
            this.secondaryButton.setOnClickListener(this.mCallback11);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
}
