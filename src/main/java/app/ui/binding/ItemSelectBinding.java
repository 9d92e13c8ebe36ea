/*
 * Binds one selectable chip of a sterilization choice list. executeBindings styles the chip
 * TextView from a UiSterilizedItem (text, background, colour and end icon), and a click toggles
 * that sterilization in a FormViewModel. Both variables are stored by setVariable in fields
 * inherited from ChipViewBase: it marks bit 1 for the item and bit 2 for the view model, while
 * invalidateAll marks bit 4. The view model only matters at click time, so a view-model change
 * schedules a rebind that changes no view.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.ui.view.ChipViewBase;
import app.dogs.ui.DogFormState;
import app.dogs.create2.FormViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import sterilization.Sterilization;
import sterilization.UiSterilizedItem;

public class ItemSelectBinding extends ChipViewBase implements ClickListener.ClickCallback {

    /**
     * Starts as all ones and is reset to 4 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback7;

    public ItemSelectBinding(DataBindingComponent bindingComponent, View rootView) {
        // Two slots and no id map: slot 0 is the ConstraintLayout root and slot 1 the chip
        // TextView.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private ItemSelectBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (TextView) bindings[1], 9);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ((TextView) this.chipView).setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        this.mCallback7 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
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
        // Id 9 stores the item and id 16 the view model; any other id returns false without
        // touching state.
        if (9 == variableId) {
            this.mItem = (UiSterilizedItem) variable;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(9);
            this.requestRebind();
        } else {
            if (16 != variableId) {
                return false;
            }

            this.viewModel = (FormViewModel) variable;
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(16);
            this.requestRebind();
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UiSterilizedItem item = (UiSterilizedItem) this.mItem;
        FormViewModel it = (FormViewModel) this.viewModel;
        if (it != null) {
            // Clicking the already selected value clears the selection
            if (it.getSelectedSterilization().getValue() == item.getSterilization()) {
                it.getSelectedSterilization().setValue(null);
            } else {
                // Otherwise the selection becomes this chip's sterilization, replacing any earlier
                // choice.
                it.getSelectedSterilization().setValue(item.getSterilization());
            }

            // When present, the form state's vaccinated LiveData is set to null after a clear, and
            // otherwise to whether this chip's sterilization is Sterilization.neutered. The step
            // is skipped if getDogLiveData holds no state or the state has no such LiveData.
            MutableLiveData<Boolean> vaccinated = null;
            DogFormState state = it.getDogLiveData().getValue();
            if (state != null) {
                vaccinated = state.getVaccinatedLiveData();
            }
            if (vaccinated != null) {
                vaccinated.setValue(it.getSelectedSterilization().getValue() == null ? null : item.getSterilization() == Sterilization.neutered);
            }

            // Runs after both the selection and the form state have been written.
            it.loadSterilizationOptions();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UiSterilizedItem item = (UiSterilizedItem) this.mItem;
        // Bits 1 and 4 (mask 5) mean the chip's look must be recomputed, either for a new item or
        // for a full invalidate.
        long itemFlags = dirtyFlags & 5L;
        boolean selected = false;
        int textColor = 0;
        String name = null;
        Drawable background = null;
        Drawable checkIcon;
        if (itemFlags != 0L) {
            // With no item, selected stays false and name stays null, so the chip shows the
            // deselected look with no text.
            if (item != null) {
                selected = item.getSelected();
                name = item.getName();
            }

            if (itemFlags != 0L) {
                if (selected) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 8L | 0x20L | 0x80L;
                }
            }

            // Example: an item with getSelected() true gets the selected background, white text
            // and ic_check_selected; false gets the deselected background, black text and
            // ic_check_deselected.
            background = AppCompatResources.getDrawable(((TextView) this.chipView).getContext(),
                    selected ? R.drawable.select_item_background_selected : R.drawable.select_item_background_deselected);
            // getColorFromResource resolves the colour resource against the chip's context.
            textColor = getColorFromResource((TextView) this.chipView, selected ? R.color.white : R.color.black);
            Context context;
            int checkIconId;
            if (selected) {
                context = ((TextView) this.chipView).getContext();
                checkIconId = R.drawable.ic_check_selected;
            } else {
                context = ((TextView) this.chipView).getContext();
                checkIconId = R.drawable.ic_check_deselected;
            }

            checkIcon = AppCompatResources.getDrawable(context, checkIconId);
        } else {
            checkIcon = null;
            name = null;
        }

        // Applied only when the look was recomputed, so a view-model-only change (dirtyFlags = 2)
        // leaves the chip untouched.
        if ((5L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setTextColor(textColor);
            ((TextView) this.chipView).setBackground(background);
            TextViewBindingAdapter.setDrawableEnd((TextView) this.chipView, checkIcon);
            TextViewBindingAdapter.setText((TextView) this.chipView, name);
        }

        // The click listener is attached only on a full invalidate, such as the one the
        // constructor triggers.
        if ((4L & dirtyFlags) != 0L) {
            ((TextView) this.chipView).setOnClickListener(this.mCallback7);
        }

    }
}
