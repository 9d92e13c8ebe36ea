/*
 * Binds one selectable choice chip, a TextView inside a constraint layout. There are three inputs:
 * the item (variable 9, bit 0x2), the view model (variable 16, bit 0x4) and the view model's
 * getHasDogName LiveData (local field 0, bit 0x1); a full invalidation sets 0x8. executeBindings
 * sets the chip text to yes or no from the item's getChoice. The chip counts as checked only when
 * the LiveData holds a value equal to that choice, and the checked state decides the background,
 * end drawable and text color. A click sets or clears that LiveData and then calls sortOptions,
 * which feeds back into the next bind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.view.ChipViewBase;
import app.choice.ChoiceItem;
import app.dogs.intolerances.ChoiceViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import callback.ClickListener;

import com.beltarex.bravoto.R;

/**
 * Binding for a selectable choice item that toggles the selected choice of its view model.
 */
public class ItemChoiceBinding extends ChipViewBase implements ClickListener.ClickCallback {

    /**
     * The click listener is built once with id 1; the same instance is attached on every full
     * rebind.
     */
    public final View.OnClickListener clickCallback;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        SparseIntArray map = new SparseIntArray();
        // The barrier is mapped only by id, into slot 2; the chip is slot 1 and the root is slot
        // 0.
        map.put(R.id.item_barrier, 2);
        VIEW_ID_MAP = map;
    }

    // bit flags of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public ItemChoiceBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private ItemChoiceBinding(DataBindingComponent bindingComponent, View view, Object[] $bindings) {
        super(bindingComponent, view, 1, (TextView) $bindings[1], 0);
        ((TextView) this.chipView).setTag(null);
        ((ConstraintLayout) $bindings[0]).setTag(null);
        // With this tag, DataBindingUtil.getBinding can return this instance from the root view.
        view.setTag(R.id.dataBinding, this);
        clickCallback = new ClickListener(this, 1);
        // Schedules the first full bind, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        ChoiceItem $item = (ChoiceItem) mItem;
        ChoiceViewModel $viewModel = (ChoiceViewModel) this.viewModel;
        // viewModel != null
        boolean $viewModelJavalangObjectNull = false;

        // Clicks made before a view model is set are ignored.
        $viewModelJavalangObjectNull = ($viewModel) != (null);
        if ($viewModelJavalangObjectNull) {
            // selecting the already selected choice clears the selection
            if (Intrinsics.areEqual($viewModel.getHasDogName().getValue(), $item.getChoice())) {
                $viewModel.getHasDogName().setValue(null);
            } else {
                $viewModel.getHasDogName().setValue($item.getChoice());
            }
            // Re-sorting runs after every toggle, whichever way the toggle went.
            $viewModel.sortOptions();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes made during binding are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChoiceItem item = (ChoiceItem) mItem;
        ChoiceViewModel viewModel = (ChoiceViewModel) this.viewModel;

        // 0xa means the item changed or a full invalidation occurred; the chip text depends only
        // on these.
        final long itemFlags = dirtyFlags & 0xaL;
        boolean itemSelected;
        String selectedText;

        if (itemFlags != 0L) {

            if (item != null) {
                // read choice.selected
                itemSelected = item.getChoice();
            } else {
                itemSelected = false;
            }
            if (itemFlags != 0L) {
                if (itemSelected) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // An item whose choice is true shows the yes string, and a false or missing item shows
            // no.
            selectedText = ((TextView) chipView).getResources().getString(itemSelected ? R.string.yes : R.string.no);
        } else {
            itemSelected = false;
            selectedText = null;
        }

        // 0xf means any input changed, so the checked state is recomputed.
        final long selectionFlags = dirtyFlags & 0xfL;
        boolean matchesSelection = true;
        Boolean isSelectedBoolean;
        boolean hasSelection;

        if (selectionFlags != 0L) {
            LiveData isSelected;
            if (viewModel != null) {
                // read choiceViewModel.selectedChoice
                isSelected = viewModel.getHasDogName();
            } else {
                isSelected = null;
            }
            // Observes the selection LiveData under local field 0, so that setValue calls from
            // clicks arrive as bit 0x1.
            updateLiveDataRegistration(0, isSelected);

            if (isSelected != null) {
                isSelectedBoolean = (Boolean) isSelected.getValue();
            } else {
                isSelectedBoolean = null;
            }

            // A null LiveData value means nothing is selected, and then no chip is checked.
            hasSelection = isSelectedBoolean != null;
            if (selectionFlags != 0L) {
                if (hasSelection) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            hasSelection = false;
            isSelectedBoolean = null;
        }

        // the item is checked when the selected choice equals its own value
        if ((dirtyFlags & 0x80L) != 0L) {
            boolean selectedValue = ViewDataBinding.safeUnbox(isSelectedBoolean);
            if (item != null) {
                // The item is read again here because, when only the selection changed (bit 0x1),
                // the earlier block was skipped and itemSelected still holds its default false.
                itemSelected = item.getChoice();
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= itemSelected ? 0x2000L : 0x1000L;
            }
            // For example, a selection of true against an item choice of false gives a mismatch,
            // so the chip is unchecked; true against true leaves it checked.
            if (selectedValue != itemSelected) {
                matchesSelection = false;
            }
        } else {
            matchesSelection = false;
        }

        boolean checked = false;
        int textViewColorInt = 0;
        Drawable checkDrawable;
        Drawable textViewDrawable;

        if ((dirtyFlags & 0xfL) != 0L) {
            // checked stays false without a selection, even though matchesSelection starts as
            // true.
            if (hasSelection) {
                checked = matchesSelection;
            }
            if (checked) {
                dirtyFlags |= 0x20L | 0x200L | 0x800L;
            } else {
                dirtyFlags |= 0x10L | 0x100L | 0x400L;
            }
            // The drawable and color pairs are chosen together, so selected chips get the selected
            // check, white text and the selected background.
            checkDrawable = AppCompatResources.getDrawable(((TextView) chipView).getContext(), checked ? R.drawable.ic_check_selected : R.drawable.ic_check_deselected);
            textViewColorInt = ViewDataBinding.getColorFromResource((TextView) chipView, checked ? R.color.white : R.color.black);
            textViewDrawable = AppCompatResources.getDrawable(((TextView) chipView).getContext(), checked ? R.drawable.select_item_background_selected : R.drawable.select_item_background_deselected);
        } else {
            checkDrawable = null;
            textViewDrawable = null;
        }

        if ((dirtyFlags & 0xfL) != 0) {

            ((TextView) this.chipView).setBackground(textViewDrawable);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkDrawable);
            ((TextView) this.chipView).setTextColor(textViewColorInt);
        }
        // Only a full invalidation attaches the listener; the listener reads the item and view
        // model at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            ((TextView) this.chipView).setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The text is updated only when the item or a full invalidation requires it, not on
            // selection changes.
            TextViewBindingAdapter.setText((TextView) this.chipView, selectedText);
        }
    }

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
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x8 instead of ORing; the 0xf mask in executeBindings then performs
            // every update.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeChoiceViewModelSelectedChoice((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChoiceViewModelSelectedChoice(androidx.lifecycle.MutableLiveData localFieldObj, int fieldId) {
        // fieldId 0 means the LiveData value changed; bit 0x1 triggers a recomputation of the
        // checked state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Id 9 stores the item and id 16 stores the view model, each with its own bit. Any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        if (9 == variableId) {

            this.mItem = (ChoiceItem) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else if (16 == variableId) {

            this.viewModel = (ChoiceViewModel) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
