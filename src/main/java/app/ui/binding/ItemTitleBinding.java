/*
 * Binds an item layout with a title, subtitle and image but no bound variables or expressions. It
 * only maps the views and keeps the dirty-flag bookkeeping that ViewDataBinding expects.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.beltarex.bravoto.R;

public class ItemTitleBinding extends ImageTitleBinding {

    /**
     * Maps the three view ids to binding slots 1 to 3; slot 0 is the root layout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subTitle, 2);
        viewsWithIds.put(R.id.imageView, 3);
    }

    public ItemTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the super constructor: image from 3, subtitle from 2, title from
        // 1. The 0 means no fields are observed.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a rebind only clears the bit set by invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Reports every id as accepted without storing the value.
        return variableSet;
    }
}
