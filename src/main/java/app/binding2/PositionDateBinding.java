/*
 * Concrete binding for the date-and-position layout that binds no expressions. It locates the
 * views by id, hands them to BaseReportBinding, and keeps the dirty-flag bookkeeping
 * ViewDataBinding expects, with one flag and nothing observed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;

public class PositionDateBinding extends BaseReportBinding {

    /**
     * The ten views are found by id and mapped to slots 1 to 10. Slot 0 holds the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.dateLabel, 3);
        sViewsWithIds.put(R.id.dateTextView, 4);
        sViewsWithIds.put(R.id.dateButton, 5);
        sViewsWithIds.put(R.id.viewDivider, 6);
        sViewsWithIds.put(R.id.positionLabel, 7);
        sViewsWithIds.put(R.id.positionTextView, 8);
        sViewsWithIds.put(R.id.positionButton, 9);
        sViewsWithIds.put(R.id.saveButton, 10);
    }

    public PositionDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * The local field count is 0 because nothing is observed. The casts must agree with the slot
     * numbers in sViewsWithIds.
     */
    private PositionDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (AppCompatButton) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4], (AppCompatButton) bindings[9],
                (TextView) bindings[7], (TextView) bindings[8], (Button) bindings[10], (Toolbar) bindings[2],
                (View) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound, so a pass only clears the flag, after which hasPendingBindings returns
     * false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is the only flag; setting it just makes the next pass run and clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable is ever registered here, so this always returns false and no field change
     * requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
