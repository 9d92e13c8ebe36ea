/*
 * Binds one sex-choice chip. Its text, background, end check icon and text colour follow the
 * item's selected flag. A tap toggles the filter view model's selected sex, copies it as an enum
 * name into the partial dog's sex LiveData, and then asks the view model to refresh its items. The
 * item and the view model arrive through setVariable under ids 9 and 16 and only set dirty bits.
 * executeBindings applies item-driven changes and attaches the click listener on the full rebind.
 * No LiveData is observed here, so onFieldChange has nothing to handle.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.ui.view.ChipViewBase;
import androidx.appcompat.content.res.AppCompatResources;
import app.dogs.sex.FilterViewModelBase;
import app.signup.model.Sex;
import app.signup.model.UiSexItem;

/**
 * Implements the click callback so the ClickListener built in the constructor sends chip taps to
 * _internalCallbackOnClick.
 */
public class SelectableItemBinding3 extends ChipViewBase implements ClickListener.ClickCallback {
    // 0x1: item, 0x2: filter view model, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public SelectableItemBinding3(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectableItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1], 8);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.chipView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the chip, the single view using this listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UiSexItem item = (UiSexItem) this.mItem;
        FilterViewModelBase filterViewModel = (FilterViewModelBase) this.viewModel;
        // Without a view model the tap is ignored.
        if (filterViewModel != null) {
            // Selecting the already chosen sex clears the selection
            MutableLiveData<Sex> filterViewModelGetSexLiveData = filterViewModel.getSelectedFilter();
            Object filterViewModelGetSexLiveDataValue = filterViewModelGetSexLiveData.getValue();
            Sex itemSex = item.getSex();
            // Enum identity compare toggles the selection. If the current sex equals this item's
            // sex, the selection is cleared to null; otherwise this item's sex is chosen.
            filterViewModelGetSexLiveData.setValue(filterViewModelGetSexLiveDataValue == itemSex ? null : itemSex);
            MutableLiveData<String> partialDogSex = filterViewModel.requirePartialDog().getSex();
            // The value just written is re-read so that the draft's sex always matches it. A
            // cleared selection stores a null name.
            Sex selectedSex = filterViewModelGetSexLiveData.getValue();
            partialDogSex.setValue(selectedSex != null ? selectedSex.name() : null);
            // The rows are rebuilt only after both the selection and the draft are updated.
            filterViewModel.refreshItems();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UiSexItem item = (UiSexItem) this.mItem;
        // 5 is the item bit 0x1 or the full-rebind bit 0x4; a view model change alone does not
        // redraw, since the chip's look depends on the item alone.
        long itemFlags = dirtyFlags & 5L;
        int textColor = 0;
        String itemSexName = null;
        Drawable background = null;
        Drawable checkIcon;
        if (itemFlags != 0L) {
            boolean itemSelected = false;
            // A null item is drawn as unselected with no text.
            if (item != null) {
                itemSelected = item.getSelected();
                itemSexName = item.getSexName();
            }
            if (itemFlags != 0L) {
                if (itemSelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 256L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 0x20L | 128L;
                }
            }
            // Example: a selected item gets the selected background, white text and
            // ic_check_selected; an unselected one gets the deselected background, black text and
            // ic_check_deselected.
            background = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(),
                    itemSelected ? R.drawable.select_item_background_selected : R.drawable.select_item_background_deselected);
            textColor = ViewDataBinding.getColorFromResource((TextView) this.chipView, itemSelected ? R.color.white : R.color.black);
            Context context;
            int iconRes;
            if (itemSelected) {
                context = ((TextView) this.chipView).getContext();
                iconRes = R.drawable.ic_check_selected;
            } else {
                context = ((TextView) this.chipView).getContext();
                iconRes = R.drawable.ic_check_deselected;
            }
            checkIcon = AppCompatResources.getDrawable(context, iconRes);
        } else {
            checkIcon = null;
            itemSexName = null;
        }
        // All four chip properties are set together, so the background, icon, text and colour stay
        // consistent with one item state.
        if ((5L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setBackground(background);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkIcon);
            TextViewBindingAdapter.setText((TextView) this.chipView, itemSexName);
            ((TextView) this.chipView).setTextColor(textColor);
        }
        // The listener is attached on the full rebind, which the constructor's invalidateAll
        // schedules.
        if ((dirtyFlags & 4L) != 0L) {
            ((TextView) this.chipView).setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            // No child bindings exist, so the flags alone decide whether work is pending.
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since the full rebind covers the narrower bits.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 9 is the item and 16 the view model; any other id returns false.
        if (9 == variableId) {
            this.mItem = (UiSexItem) value;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            if (16 != variableId) {
                return false;
            }
            this.viewModel = (FilterViewModelBase) value;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed through LiveData slots, so no change callback is handled here.
        return false;
    }
}
