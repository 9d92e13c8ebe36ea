/*
 * Binds one selectable chip for a UiDisciplineItem: the item's name becomes the chip text, and its
 * selected LiveData picks the background, text colour and end check icon. Setting the item or the
 * BookletViewModel marks a dirty bit and requests a rebind. executeBindings then reads the item,
 * re-registers its selected LiveData in slot 0 so value changes return through onFieldChange, and
 * applies only the parts the bits call for. A click passes the item to the view model's
 * onItemSelected.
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
import app.dialog.BookletViewModel;
import callback.ClickListener;
import app.ui.view.ChipViewBase;
import com.beltarex.bravoto.R;
import disciplines.UiDisciplineItem;
import androidx.appcompat.content.res.AppCompatResources;

public class SelectableEntryBinding
        extends ChipViewBase
        implements ClickListener.ClickCallback {
    /**
     * Bit 1 means the selected value changed, 2 the item was set, 4 the view model was set, and 8
     * a full invalidation. The constructor's invalidateAll turns the initial -1 into 8.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public SelectableEntryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // The layout's views are mapped once, before the super constructor runs.
    private SelectableEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1], 4);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.chipView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 is the item and 16 the view model. Bit 4 for the view model is in no
        // executeBindings mask, since the view model is read only on click.
        if (9 == variableId) {
            this.mItem = (UiDisciplineItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 != variableId) {
            return false;
        } else {
            this.viewModel = (BookletViewModel) variable;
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
        UiDisciplineItem uiDisciplineItem = (UiDisciplineItem) this.mItem;
        // Mask 11 is bits 1, 2 and 8, so a selection change, a new item or a full invalidation
        // each restyle the chip.
        long itemDirty = dirtyFlags & 11L;
        String text = null;
        if (itemDirty != 0L) {
            boolean hasText = true;
            LiveData<Boolean> selectedData = null;
            if (uiDisciplineItem != null) {
                selectedData = uiDisciplineItem.getSelected();
            }
            // Watches the current item's selected LiveData and drops the previous one. Its updates
            // reach onFieldChange only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, selectedData);
            if (selectedData != null) {
                selectedValue = (Boolean) selectedData.getValue();
            } else {
                selectedValue = null;
            }
            // A missing item, missing LiveData or null value all unbox to false, giving the
            // deselected look.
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
            // The name is read only for bits 2 or 8. For example, flags 1, a pure selection
            // change, restyles the chip but leaves its text alone, while flags 2 with a null item
            // sets the text to null.
            if ((dirtyFlags & 10L) == 0L || uiDisciplineItem == null) {
                hasText = false;
            }
            if (hasText) {
                text = uiDisciplineItem.getName();
            }
        } else {
            // These nulls are never applied, because the styling step below uses the same mask 11
            // that skipped this block.
            background = null;
            checkIcon = null;
        }
        if ((dirtyFlags & 11L) != 0L) {
            ((TextView) this.chipView).setTextColor(textColor);
            ((TextView) this.chipView).setBackground(background);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkIcon);
        }
        // The click listener is installed only on a full invalidation, which the constructor
        // triggers once.
        if ((8L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.chipView, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The item may be null and is passed on as is, provided a view model is set.
        UiDisciplineItem uiDisciplineItem = (UiDisciplineItem) this.mItem;
        BookletViewModel bookletViewModel = (BookletViewModel) this.viewModel;
        boolean hasViewModel = bookletViewModel != null;
        if (hasViewModel) {
            bookletViewModel.onItemSelected(uiDisciplineItem);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it, clearing other pending bits; 8 alone still triggers
            // every step in executeBindings.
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
        // Only property 0 of the LiveData registered in slot 0 marks bit 1; other slots or ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }
}
