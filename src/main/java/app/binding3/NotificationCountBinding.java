/*
 * Shows a notification count on a chip and hides the chip when the count is not positive. setCount
 * stores the value, sets bit 1 and requests a rebind. executeBindings then turns the pending count
 * into a visibility flag and a plural text.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.chip.Chip;

import adapters.ViewBindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public class NotificationCountBinding extends ChipCountBinding {

    /**
     * Maps the text and line view ids to slots 2 and 3 of the four slots mapBindings fills. Slot 0
     * is the root layout and slot 1 is the chip.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bit 1 means the count changed and bit 2 means a full refresh from invalidateAll. Mask 3
     * covers both.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.text, 2);
        VIEW_ID_MAP.put(R.id.line, 3);
    }

    public NotificationCountBinding(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        4,
                        null,
                        VIEW_ID_MAP
                )
        );
    }

    private NotificationCountBinding(
            Object component,
            View view,
            Object[] bindings
    ) {
        super(
                component,
                view,
                0,
                (Chip) bindings[1],
                (View) bindings[3],
                (TextView) bindings[2]
        );

        chip.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 12 is the same id that setVariable accepts for the count.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        Integer localCount;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        localCount = this.count;

        int countValue = 0;
        int pluralsId = 0;
        boolean isVisible = false;
        if ((dirty & 3L) != 0L) {
            pluralsId = R.plurals.profile_notifications_count;
            // safeUnbox turns a null count into 0, so null hides the chip just as 0 does.
            countValue = ViewDataBinding.safeUnbox(localCount);
            // For example, a count of 3 makes the chip visible and asks for the plural form for 3,
            // passing 3 again as the format argument.
            isVisible = countValue > 0;
        }

        // The text is updated even when the count is 0 and the chip is hidden.
        if ((dirty & 3L) != 0L) {
            ViewBindingAdapters.setVisible(chip, isVisible);
            // Throws if chip is null, reporting the value under the name "view".
            Intrinsics.checkNotNullParameter(chip, "view");
            chip.setText(
                    chip.getResources()
                            .getQuantityString(
                                    pluralsId,
                                    countValue,
                                    new Object[]{countValue}
                            )
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (12 == variableId) {
            setCount((Integer) variable);
        } else {
            handled = false;
        }
        return handled;
    }
}
