/*
 * Binds one row of a tag filter list. The label comes from a TagItem, the image is shown while the
 * item's selected LiveData is true, and a row click toggles that selection and republishes the
 * view model's active-filter flag. Bits: 0x1 selected (slot 0), 0x2 item (variable 9), 0x4 view
 * model (variable 16), 0x8 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;

import java.util.Objects;

import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.binding.AbstractBindingBase;
import filters.FiltersViewModel;
import app.filters.tags.TagItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;

public class ListItemBinding extends AbstractBindingBase implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The separator has an id but no expression and fills slot 3.
        sViewsWithIds.put(R.id.separator, 3);
    }

    public final View.OnClickListener mCallback;
    public final ConstraintLayout itemLayout;
    public long mDirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent component, View root) {
        // There are 4 binding slots and no included layouts.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The superclass gets the image from slot 2, the separator from slot 3 and the label from
        // slot 1; the root layout in slot 0 is kept here as itemLayout.
        super(component, root, 1, (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[1], 5);
        ((ImageView) primaryView).setTag(null);
        itemLayout = (ConstraintLayout) bindings[0];
        itemLayout.setTag(null);
        ((TextView) tertiaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The row has a single click source, and _internalCallbackOnClick does not switch on the
        // id.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every mask executeBindings() tests.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return updateTagItemSelected(object, fieldId);
            }
        }
        return false;
    }

    /**
     * 0x1 falls only in mask 0xb, so a selection change redoes the image visibility and leaves the
     * label alone.
     */
    private boolean updateTagItemSelected(Object object, int fieldId) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 is the tag item and 16 the view model. The view model bit 0x4 is in no mask in executeBindings();
        // the view model is only read on click.
        if (9 == variableId) {
            extraView = (TagItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 == variableId) {
            this.viewModel = (FiltersViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TagItem extraView = (TagItem) this.extraView;
        // 0xb is selection change, item change or full rebind; the view model bit 0x4 is left out.
        long selectedFlags = dirtyFlags & 0xbL;
        boolean androidDatabindingViewDataBindingSafeUnboxTagItemSelected = false;
        Boolean tagItemSelectedGet = null;
        String label = null;

        if (selectedFlags != 0L) {
            // read extraView.label
            label = (dirtyFlags & 0xaL) != 0L && extraView != null ? extraView.getTag() : null;
            LiveData selected;
            if (extraView != null) {
                // read extraView.selected
                selected = extraView.getSelected();
            } else {
                selected = null;
            }
            // Re-pointing slot 0 at the current item's selected LiveData moves the observer when a
            // row is bound to another item.
            updateLiveDataRegistration(0, selected);
            // A missing item or an unset selected value unboxes to false.
            androidDatabindingViewDataBindingSafeUnboxTagItemSelected = ViewDataBinding
                    .safeUnbox(selected != null ? (Boolean) selected.getValue() : tagItemSelectedGet);
        }

        if (selectedFlags != 0L) {
            ViewBindingAdapters.setVisible((ImageView) this.primaryView,
                    androidDatabindingViewDataBindingSafeUnboxTagItemSelected);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.itemLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.tertiaryView, label);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both the item and the view model are read at click time; nothing happens while the view
        // model is null.
        TagItem extraView = (TagItem) this.extraView;
        FiltersViewModel viewModel = (FiltersViewModel) this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            Objects.requireNonNull(viewModel);
            // Throws when no item is bound, before any selection is touched.
            Intrinsics.checkNotNullParameter(extraView, "item");
            // toggle the item's selection and publish the new selection
            androidx.lifecycle.MutableLiveData<Boolean> selected = extraView.getSelected();
            Object currentValue = selected.getValue();
            // Throws when the selected LiveData holds no value, so the toggle never flips a null.
            Intrinsics.checkNotNull(currentValue);
            // setValue notifies the slot 0 observer, which sets 0x1 and leads to a rebind of the
            // image visibility.
            selected.setValue(!(Boolean) currentValue);
            // This runs after the toggle, so hasActiveFilters() already sees the new selection.
            viewModel.getHasActiveFilters().setValue(viewModel.hasActiveFilters());
        }
    }
}
