/*
 * Binds a PictureItem to a layout whose whole root is a click target. The item goes into the
 * inherited data slot through setVariable, and the listener is attached only on a full rebind. A
 * click follows item, then view model, then the view model's picker callback, and it does nothing
 * if any link in that chain is null.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.reports.addreport.PictureItem;
import callback.ClickListener;
import app.reports.addreport.AddReportViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ClickableBinding extends BaseBinding implements ClickListener.ClickCallback {

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    /**
     * The int id is ignored because only one listener, built with id 1, points here.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View v) {
        // Проверяем не нул ли у нас item(cardItem) и viewModel
        PictureItem cardItem = (PictureItem) this.data;
        if ((cardItem != null) ? true : false) {
            AddReportViewModel viewModel = cardItem.viewModel;
            if ((viewModel != null) ? true : false) {
                Function0<Unit> callback = viewModel.getOnPickerRequested();
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }
    /**
     * Bit 2 marks a full rebind and bit 1 an item change; binding acts only on bit 2.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener reads data at click time, so a new item needs no rebind here.
        if ((flags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value, so only the listener step is pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handledCount = true;
        // Only variable 9 is accepted, and it must be a PictureItem or the cast throws.
        if (9 == variableId) {
            data = (PictureItem) variable;
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else {
            handledCount = false;
        }
        return handledCount;
    }
    public ClickableBinding(DataBindingComponent bindingComponent, @NonNull View root) {

        // Zero local fields; the dataIndex argument is passed but the base class does not keep it.
        super(bindingComponent, root, 0, 0);
        // One slot and no id map, so only the tagged root layout at slot 0 is collected.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The instance is created after the root is mapped but before invalidateAll, so it exists
        // by the time executeBindings attaches it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
}
