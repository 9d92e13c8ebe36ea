/*
 * Binds one row of a filter list to a FilterItem: the tag name goes to a text view, the item's
 * checked LiveData drives the image view's selected state, and a tap on the row toggles that value
 * and refreshes the view model's pending-changes flag. Dirty bits: 1 means the observed LiveData
 * changed, 2 means the item was set, 4 means the view model was set, and 8 means a full rebind.
 * executeBindings takes a snapshot of the bits under the lock, clears them, and applies each part
 * whose mask matches.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.AbstractBindingBase;
import callback.ClickListener;
import filters.presentation.FilterItem;
import filters.presentation.FiltersViewModel;
import adapters.ViewBindingAdapters;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public class ItemFavoriteBinding extends AbstractBindingBase implements ClickListener.ClickCallback {
    /**
     * Maps the separator's id to index 3 of the bindings array, because that view has no binding
     * expression of its own.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView0;

    static {
        VIEWS_WITH_IDS.put(R.id.separator, 3);
    }

    public ItemFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 is the root layout, 1 the title, 2 the image and 3 the
        // separator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ItemFavoriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the checked LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[1], 7);
        ((ImageView) this.primaryView).setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        ((TextView) this.tertiaryView).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 routes row clicks to _internalCallbackOnClick.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The item and view model are read at click time, so the latest variables are used; with
        // no view model the tap is ignored.
        FilterItem filterItem = (FilterItem) this.extraView;
        FiltersViewModel filters = (FiltersViewModel) this.viewModel;
        if (filters != null) {
            Objects.requireNonNull(filters);
            Intrinsics.checkNotNullParameter(filterItem, "item");
            MutableLiveData<Boolean> selected = filterItem.getChecked();
            Boolean current = (Boolean) selected.getValue();
            // A checked LiveData holding null makes this throw instead of toggling.
            Intrinsics.checkNotNull(current);
            // Toggle the selection and refresh the pending-changes state
            selected.setValue(Boolean.valueOf(!current));
            filters.getHasChanges().setValue(Boolean.valueOf(filters.isChanged()));
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        String str;
        Boolean isSelected = null;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterItem item = (FilterItem) this.extraView;
        String str2 = null;
        // Mask 11 covers bits 1, 2 and 8, so selection is recomputed when the LiveData changes,
        // the item changes, or on a full rebind.
        long dirtyFlagsCopy2 = dirtyFlagsCopy & 11;
        if (dirtyFlagsCopy2 != 0) {
            // Mask 10 covers bits 2 and 8 only. After a LiveData-only change (bit 1), str2 stays
            // null, but the text is not reset because the setText below uses the same mask.
            if ((dirtyFlagsCopy & 10) == 0 || item == null) {
                str = null;
            } else {
                str = item.getTag().getName();
            }
            MutableLiveData<Boolean> selected = item != null ? item.getChecked() : null;
            // Observes the new LiveData in slot 0 so its changes reach onFieldChange, and drops
            // any earlier one. A null item clears the observation.
            updateLiveDataRegistration(0, selected);
            if (selected != null) {
                isSelected = (Boolean) selected.getValue();
            } else {
                isSelected = null;
            }
            str2 = str;
        }
        if (dirtyFlagsCopy2 != 0) {
            ((ImageView) this.primaryView).setSelected(ViewDataBinding.safeUnbox(isSelected));
        }
        // Only invalidateAll sets bit 8, so the listener is attached once, not on every update.
        if ((dirtyFlagsCopy & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlagsCopy & 10) != 0) {
            TextViewBindingAdapter.setText((TextView) this.tertiaryView, str2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 makes the next executeBindings() attach the listener and set both title and selection.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 (the LiveData itself) marks bit 1. Returning true lets the
        // framework schedule the rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            this.extraView = (FilterItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 != variableId) {
            return false;
        } else {
            // Bit 4 set below is in none of the masks in executeBindings; the click handler picks
            // up the new view model when it runs.
            this.viewModel = (FiltersViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        return true;
    }
}
