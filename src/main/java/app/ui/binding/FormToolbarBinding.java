/*
 * Binds a layout that includes form_toolbar and a button held in saveButton. Construction maps six
 * view slots, adopts the included toolbar binding and sets dirty bit 4, so the first
 * executeBindings installs the button's click listener. Setters and invalidateAll record changes
 * in dirtyFlags under synchronized(this) and request a rebind, and executeBindings takes and
 * clears them. Lifecycle owner, invalidation and pending checks are also forwarded to the toolbar
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.beltarex.bravoto.R;

import callback.ClickListener;
import app.dogs.ui.DogUpdateStepViewModel;
import app.dogs.create.CreateDogViewModel;

public class FormToolbarBinding
        extends BaseFormBinding
        implements ClickListener.ClickCallback {

    /**
     * Describes one include under root slot 0: the form_toolbar layout, whose binding lands in
     * slot 2 of the six-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);

    /**
     * Maps views by id into slots 3, 4 and 5 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is set when the included toolbar reports field 0, bit 2 when a view model is set, and
     * bit 4 by invalidateAll. Of these, executeBindings checks only bit 4.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        includedLayouts.setIncludes(0, new String[]{"form_toolbar"}, new int[]{2}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }

    public FormToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    // The layout's views are mapped once, before the super constructor runs.
    private FormToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (FormToolbarBinding2) bindings[2], (ImageView) bindings[3], (Button) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
        ViewDataBinding includedBinding = this.actionBar;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.saveButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(CreateDogViewModel formViewModel) {
        this.mViewModel = formViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read at click time, so a click before setViewModel does nothing.
        DogUpdateStepViewModel dogUpdateStepViewModel = this.mViewModel;
        boolean hasViewModel = dogUpdateStepViewModel != null;
        if (hasViewModel) {
            dogUpdateStepViewModel.close();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner mLifecycleOwner) {
        super.setLifecycleOwner(mLifecycleOwner);
        this.actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits 1 and 2 are dropped and only bit 4
            // remains.
            this.dirtyFlags = 4L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        FormToolbarBinding2 formToolbarBinding2 = (FormToolbarBinding2) object;
        // Only local field 0 with property id 0 marks bit 1; for example, onFieldChange(0,
        // toolbar, 3) returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 16 is accepted, as a CreateDogViewModel; any other id returns false.
        if (16 != variableId) {
            return false;
        }
        setViewModel((CreateDogViewModel) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made while binding
            // schedules a fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.saveButton.setOnClickListener(this.clickListener);
        }
        // The included toolbar's pending bindings run after this binding's own.
        executeBindingsOn(actionBar);
    }
}
