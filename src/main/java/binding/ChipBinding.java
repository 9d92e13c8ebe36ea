/*
 * A data binding for one Chip that shows a Tag: the tag's name becomes the chip text and its
 * colour string becomes the chip background. setVariable stores the tag (id 9) or a view model (id
 * 16) and sets dirty bits. executeBindings takes and clears those bits under the lock, then
 * applies the tag only when bit 1 or bit 4 is set.
 */
package binding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.chip.Chip;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.view.ChipViewBase;
import app.contentdetail.ContentDetailViewModel;
import app.content.Tag;

public class ChipBinding extends ChipViewBase {
    /**
     * All bits start set; the constructor immediately replaces them with the full-rebind bit 4
     * through invalidateAll().
     */
    public long dirtyFlags = -1L;

    public ChipBinding(DataBindingComponent component, View root) {
        // mapBindings reads one view, the root itself, which is the Chip at index 0.
        super(component, root, 0, (Chip) ViewDataBinding.mapBindings(component, root, 1, null, null)[0], 10);
        ((Chip) this.chipView).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int colorValue = 0;
        // A null tag leaves text null and the colour 0, which is fully transparent.
        Tag style = (Tag) this.mItem;
        // Bit 0: style variable changed; bit 2: full rebind
        long j = 5 & dirtyFlagsCopy;
        String text = null;
        if (j != 0) {
            String color;
            if (style != null) {
                text = style.getName();
                color = style.getColor();
            } else {
                color = null;
            }
            if (color != null) {
                // Color.parseColor accepts forms such as "#FF0000", giving 0xFFFF0000. Any string
                // it rejects falls back to 0, so a bad colour gives a transparent chip instead of
                // a crash.
                try {
                    colorValue = Color.parseColor(color);
                } catch (IllegalArgumentException e) {
                    colorValue = 0;
                }
            }
        }
        if (j != 0) {
            TextViewBindingAdapter.setText((Chip) this.chipView, text);
            ((Chip) this.chipView).setChipBackgroundColor(ColorStateList.valueOf(colorValue));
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
            // Assigns rather than ORs. Bit 4 is the full-rebind bit that executeBindings() picks up through mask
            // 5.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 9 marks bit 1 and rebinds. Variable 16 only stores the view model, with no
        // dirty bit or rebind, because executeBindings never reads it.
        if (9 == variableId) {
            this.mItem = (Tag) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 != variableId) {
            return false;
        } else {
            this.viewModel = (ContentDetailViewModel) variable;
        }
        return true;
    }
}
