/*
 * Binds one device row: its info item shows the device name and linked text, and both the row and
 * its delete button ask the devices view model to prompt deletion of that device. setVariable
 * stores the row item (id 9) or the view model (id 16), sets a dirty bit and requests a rebind.
 * executeBindings copies and clears the bits under the lock, refreshes the texts when the item
 * changed and attaches the listeners only on full invalidation. Clicks read both variables at
 * click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.dog.DeviceListItem;
import app.dogs.detail.DogDeviceViewModel;
import app.dogs.detail.PromptDeviceDelete;
import callback.ClickListener;
import app.api.model.Device;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;

public class DogDeviceItemBinding extends ViewDataBinding implements ClickListener.ClickCallback {

    // Dirty flag bits: 0x1 item, 0x2 listItem, 0x4 everything
    public long mDirtyFlags = -1L;

    // views
    public final DogDetailInfoItem chipItem;
    public final ConstraintLayout root;
    // Variable 9, the row's DeviceListItem, and variable 16, the devices tab's view model.
    protected Object item;
    protected Object listItem;
    public final AppCompatImageButton deleteButton;

    // click listeners
    public final View.OnClickListener deviceClickListener;
    public final View.OnClickListener unlinkClickListener;

    public DogDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 3 layout views (root, info item, delete button) before the private constructor
        // assigns them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DogDeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding there are no observable local fields.
        super(bindingComponent, root, 0);
        this.chipItem = (DogDetailInfoItem) bindings[1];

        ((DogDetailInfoItem) this.chipItem).setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.deleteButton = (AppCompatImageButton) bindings[2];
        this.deleteButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 lead to the same delete prompt in _internalCallbackOnClick.
        this.deviceClickListener = new ClickListener(this, 1);
        this.unlinkClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean itemNotNull, listItemNotNull;
        switch(sourceId) {
            case 1: {
                DeviceListItem itemDevice = (DeviceListItem) this.item;
                DogDeviceViewModel viewModel = (DogDeviceViewModel) this.listItem;
                listItemNotNull = viewModel != null;
                itemNotNull = itemDevice != null;
                if (listItemNotNull && itemNotNull) {
                    Device device = itemDevice.getDevice();
                    viewModel.getDevices().setValue(new PromptDeviceDelete(device.getId()));
                }
                break;
            }
            case 2: {
                DeviceListItem itemDevice = (DeviceListItem) this.item;
                DogDeviceViewModel viewModel = (DogDeviceViewModel) this.listItem;
                listItemNotNull = viewModel != null;
                itemNotNull = itemDevice != null;
                if (listItemNotNull && itemNotNull) {
                    Device device = itemDevice.getDevice();
                    viewModel.getDevices().setValue(new PromptDeviceDelete(device.getId()));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceListItem deviceItem = (DeviceListItem) this.item;
        // Mask 5 is the item bit plus the everything bit, and a null item leaves both title and
        // subtitle null. Bit 2 alone changes no view, because the view model is read only at click
        // time.
        long itemFlags = dirtyFlags & 5L;
        String linkedText = null;
        String title;
        if (itemFlags != 0L && deviceItem != null) {
            title = deviceItem.getDeviceName();
            linkedText = deviceItem.getLinkedText();
        } else {
            title = null;
        }
        if (itemFlags != 0L) {
            ((DogDetailInfoItem) this.chipItem).setSubTitle(linkedText);
            ((DogDetailInfoItem) this.chipItem).setTitle(title);
        }
        // Listeners are attached once, on the full invalidation triggered from the constructor.
        if ((dirtyFlags & 4) != 0) {
            this.root.setOnClickListener(this.deviceClickListener);
            this.deleteButton.setOnClickListener(this.unlinkClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object)
    {
        boolean variableSet = true;
        if (9 == variableId) {
            this.item = (DeviceListItem) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(9);
            super.requestRebind();
        } else if (16 == variableId) {
            this.listItem = (DogDeviceViewModel) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(16);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
