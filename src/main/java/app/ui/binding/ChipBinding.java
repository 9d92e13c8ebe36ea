/*
 * Binds a Tag to a single Chip: the tag's name becomes the chip text and its color string becomes
 * the chip background. setVariable stores the tag and sets bit 0x1, and invalidateAll sets 0x4.
 * executeBindings applies the tag when either bit is set. The view model is stored through
 * setVariable but is not read here.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.view.ChipViewBase;
import com.beltarex.bravoto.R;
import com.google.android.material.chip.Chip;
import app.dogs.detail.DogDetailViewModel;
import app.api.model.Tag;

public class ChipBinding extends ChipViewBase {

    /**
     * Stays at -1 so the binding counts as pending until its first pass.
     */
    public long pendingFlags = -1L;

    public ChipBinding(DataBindingComponent bindingComponent, View datasRoot) {
        // Maps a single slot with no id table, because the root view is the chip itself.
        super(bindingComponent, datasRoot, 0, (Chip) ViewDataBinding.mapBindings(bindingComponent, datasRoot, 1, null, null)[0], 6
        );
        ((Chip) this.chipView).setTag(null);
        datasRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long _pendingFlagSet;
        synchronized (this) {
            _pendingFlagSet = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        int tagColor = 0;
        Tag tag = (Tag) this.mItem;
        // 0x5 joins bit 0x1 (tag set) and bit 0x4 (full invalidation), so a new binding also
        // applies its tag on the first pass.
        long tagFlags = _pendingFlagSet & 0x5L;
        String tagText = null;
        if (tagFlags != 0L) {
            String tagName;
            if (tag != null) {
                tagName = tag.getName();
                // tagText briefly holds the color string and is then reused for the name at the
                // end of this block.
                tagText = tag.getColor();
            } else {
                tagName = null;
            }
            if (tagText != null) {
                try {
                    // parseColor throws IllegalArgumentException on a string it cannot read, and
                    // the catch falls back to 0. Color 0 is fully transparent, which is also what
                    // a null tag or a null color gives.
                    tagColor = Color.parseColor(tagText);
                } catch (IllegalArgumentException e) {
                    tagColor = 0;
                }
            }
            tagText = tagName;
        }
        if (tagFlags != 0L) {
            // When the tag is null, tagText is null and the chip text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((Chip) this.chipView, tagText);
            ((Chip) this.chipView).setChipBackgroundColor(ColorStateList.valueOf(tagColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 9 stores the tag, marks 0x1 and requests a rebind. Id 16 stores the view model
        // without setting a bit, so it causes no rebind. Any other id returns false.
        if (9 == variableId) {
            this.mItem = (Tag) value;
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else if (16 == variableId) {
            this.viewModel = (DogDetailViewModel) value;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
