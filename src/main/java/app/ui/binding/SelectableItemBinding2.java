/*
 * Binds one selectable chip for a CharacterItem, showing its character name and styling the chip
 * from its selected LiveData. A selected chip gets the selected background, the white colour
 * resource and the selected check icon; an unselected one gets the deselected set with black. A
 * new item or CreateDogViewModel sets a dirty bit and requests a rebind, and executeBindings
 * re-registers the item's LiveData in slot 0 so later value changes return through onFieldChange
 * as bit 1. Clicking hands the item to the view model's toggleCharacter.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.dogs.ui2.CreateDogViewModel;
import app.characters.CharacterItem;
import app.ui.view.ChipViewBase;
import com.beltarex.bravoto.R;
import androidx.appcompat.content.res.AppCompatResources;

public class SelectableItemBinding2
        extends ChipViewBase
        implements ClickListener.ClickCallback {
    /**
     * Bit 1 is a selection change, 2 a new item, 4 a new view model and 8 a full invalidation. The
     * field starts at -1 until the constructor's invalidateAll sets 8.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public SelectableItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // The layout's views are mapped once, before the super constructor runs.
    private SelectableItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1], 2);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.chipView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CharacterItem characterItem = (CharacterItem) this.mItem;
        // Both fields are read when the click happens. Without a view model the click is ignored,
        // and a null item is still passed to toggleCharacter.
        CreateDogViewModel characterViewModel = (CreateDogViewModel) this.viewModel;
        boolean hasViewModel = characterViewModel != null;
        if (hasViewModel) {
            characterViewModel.toggleCharacter(characterItem);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 8, which every check in executeBindings includes, so one
            // pass restyles the chip, sets its text and reinstalls the click listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData selectedData = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 takes the CharacterItem and 16 the CreateDogViewModel; other ids return false
        // without touching the flags.
        if (9 == variableId) {
            this.mItem = (CharacterItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 != variableId) {
            return false;
        } else {
            // Bit 4 is not read by executeBindings; the view model matters only when a click
            // arrives.
            this.viewModel = (CreateDogViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        return true;
    }

    @Override
    public void executeBindings() {
        Boolean selectedValue;
        Drawable checkIcon;
        int textColor = 0;
        long dirtyFlags;
        Drawable background;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharacterItem characterItem = (CharacterItem) this.mItem;
        // Bits 1, 2 and 8 (mask 11) each require the selection-dependent styling to be recomputed.
        long itemDirty = dirtyFlags & 11L;
        String text = null;
        if (itemDirty != 0L) {
            boolean hasText = true;
            LiveData<Boolean> selectedData = null;
            if (characterItem != null) {
                selectedData = characterItem.getSelected();
            }
            // When the item changes, the old item's LiveData is no longer watched. Observation
            // also needs a lifecycle owner set on the binding.
            updateLiveDataRegistration(0, selectedData);
            if (selectedData != null) {
                selectedValue = (Boolean) selectedData.getValue();
            } else {
                selectedValue = null;
            }
            // A null item, LiveData or value unboxes to false, so the chip shows as deselected.
            boolean selected = ViewDataBinding.safeUnbox(selectedValue);
            if (itemDirty != 0L) {
                if (selected) {
                    dirtyFlags |= 32L | 128L | 512L;
                } else {
                    dirtyFlags |= 16L | 64L | 256L;
                }
            }
            if (selected) {
                background = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(), R.drawable.select_item_background_selected);
            } else {
                background = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(), R.drawable.select_item_background_deselected);
            }
            if (selected) {
                textColor = getColorFromResource((TextView) this.chipView, R.color.white);
            } else {
                textColor = getColorFromResource((TextView) this.chipView, R.color.black);
            }
            if (selected) {
                checkIcon = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(), R.drawable.ic_check_selected);
            } else {
                checkIcon = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(), R.drawable.ic_check_deselected);
            }
            // Text is rebound only for bits 2 or 8. With flags 1 the colours and icon change but
            // the name stays; with flags 2 and a null item the text is set to null.
            if ((dirtyFlags & 10L) == 0L || characterItem == null) {
                hasText = false;
            }
            if (hasText) {
                text = characterItem.getCharacterName();
            }
        } else {
            // These stay null only when mask 11 is clear, in which case the styling step below is
            // skipped too.
            background = null;
            checkIcon = null;
        }
        if ((dirtyFlags & 11L) != 0L) {
            ((TextView) this.chipView).setTextColor(textColor);
            ((TextView) this.chipView).setBackground(background);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkIcon);
        }
        // Only a full invalidation installs the listener, and the constructor triggers that once.
        if ((8L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.chipView, text);
        }
    }
}
