/*
 * Maps a UiBreedItem onto a single TextView chip and passes chip taps to a TagPickerViewModel.
 * Setting the item or view model marks dirty bits and requests a rebind. executeBindings clears
 * the bits, observes the item's selected LiveData and picks background, text color and end
 * drawable from its current value. Changes to that LiveData come back through onFieldChange as bit
 * 0x1, so only the look is refreshed and the name is left as it was.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import breed.UiBreedItem;
import callback.ClickListener;
import app.ui.view.ChipViewBase;
import com.beltarex.bravoto.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.tagpicker.TagPickerViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Chip for one UiBreedItem. Taps toggle its selection in the TagPickerViewModel, and the selected
 * LiveData drives its look.
 */
public class SelectableItemBinding extends ChipViewBase implements ClickListener.ClickCallback {

    /**
     * Bits: 0x1 the selected LiveData, 0x2 the item, 0x4 the view model, 0x8 a full rebind. Bits
     * 0x10 to 0x200 are added to a local copy inside executeBindings from the selection state.
     */
    public long mDirtyFlags = -1L;
    /**
     * Tagged with id 1. _internalCallbackOnClick ignores the id because this binding has a single
     * listener.
     */
    public final View.OnClickListener mCallback5;

    public SelectableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 of the two mapped views is the chip, and slot 0 is the root layout.
        super(bindingComponent, root, 1, (TextView) bindings[1], 1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.chipView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final UiBreedItem item = (UiBreedItem) this.mItem;
        final TagPickerViewModel viewModel = (TagPickerViewModel) this.viewModel;
        if (viewModel != null) {
            // The current item is passed even when it is null; only a missing view model skips the
            // call.
            viewModel.toggleSelection(item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UiBreedItem item = (UiBreedItem) this.mItem;
        // bits: 0x1 selected, 0x2 item, 0x8 full rebind
        final long selectedFlags = dirtyFlags & 0xbL;
        int textColor = 0;
        Drawable background = null;
        Drawable checkDrawable;
        String itemName;
        if (selectedFlags != 0L) {
            // Observing the selected LiveData as local field 0 is what lets a toggle redraw the
            // chip. A null item unregisters the old observer and reads as not selected.
            final LiveData itemSelected = item != null ? item.getSelected() : null;
            updateLiveDataRegistration(0, itemSelected);
            final boolean itemSelectedGet = ViewDataBinding.safeUnbox(itemSelected != null ? (Boolean) itemSelected.getValue() : null);
            if (selectedFlags != 0L) {
                if (itemSelectedGet) {
                    // Only the local copy of the flags changes here; mDirtyFlags is not touched.
                    dirtyFlags |= 0x20L | 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                }
            }
            // Example: a selected item gets the selected background, white text and the selected
            // check icon. Otherwise it gets the deselected background, black text and the
            // deselected check icon.
            background = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(),
                    itemSelectedGet ? R.drawable.select_item_background_selected : R.drawable.select_item_background_deselected);
            textColor = ViewDataBinding.getColorFromResource((TextView) this.chipView, itemSelectedGet ? R.color.white : R.color.black);
            final Context context;
            final int checkRes;
            if (itemSelectedGet) {
                context = ((TextView) this.chipView).getContext();
                checkRes = R.drawable.ic_check_selected;
            } else {
                context = ((TextView) this.chipView).getContext();
                checkRes = R.drawable.ic_check_deselected;
            }
            checkDrawable = AppCompatResources.getDrawable(context, checkRes);
            // The name is read only when the item changed or a full rebind is due. A
            // selection-only change leaves it null, and it is then not written.
            itemName = (dirtyFlags & 0xaL) != 0L && item != null ? item.getName() : null;
        } else {
            checkDrawable = null;
            itemName = null;
        }
        // 0xb equals the selection mask above, so the style values applied here were always
        // computed first, and the zero and null defaults are never applied.
        if ((0xbL & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setTextColor(textColor);
            ((TextView) this.chipView).setBackground(background);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkDrawable);
        }
        // The click listener is attached only on a full rebind, which the constructor triggers.
        if ((0x8L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.chipView, itemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Only local field 0 is observed; other ids return false.
            return onChangeItemSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemSelected(final androidx.lifecycle.MutableLiveData itemSelected, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.mItem = (UiBreedItem) variable;
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 == variableId) {
            // No view reads the view model, so bit 0x4 changes nothing on screen; the value is
            // used only at tap time.
            this.viewModel = (TagPickerViewModel) variable;
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
