/*
 * Binds one step of a form: a layout with an included toolbar, an image, a title, a list and a
 * submit button. Each input that can change sets its own bit in dirtyFlags: the toolbar, the
 * options LiveData, the lifecycle owner, the view model, or a full invalidation. executeBindings
 * then redoes only the view updates that depend on the set bits. It reads the view model's
 * getSterilizationOptions LiveData into the list and getCloseAfterSave into the button text and
 * title visibility. A button click comes back through ClickListener and calls updateDog on the
 * current view model.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import dogs.detail.ListBindingAdapters;
import app.dogs.create2.FormViewModel;
import callback.ClickListener;

import com.beltarex.bravoto.R;

import java.util.List;

/**
 * Binding for a form step with an included toolbar, a list and a submit button.
 */
public class FormFragmentBinding2 extends app.ui.binding.BaseDogInfoBinding implements ClickListener.ClickCallback {


    public final View.OnClickListener clickCallback;
    public static final ViewDataBinding.IncludedLayouts INCLUDE_BINDINGS;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Seven view slots in total; the form_toolbar include sits inside the root (slot 0) and is
        // placed in slot 4.
        INCLUDE_BINDINGS = new ViewDataBinding.IncludedLayouts(7);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        SparseIntArray map = new SparseIntArray();
        // The image and title carry ids but no binding expressions, so they are mapped by id into
        // slots 5 and 6.
        map.put(R.id.image, 5);
        map.put(R.id.title, 6);
        VIEW_ID_MAP = map;
    }

    // bit flags of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public FormFragmentBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns an array in which each view sits at
        // its slot index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private FormFragmentBinding2(DataBindingComponent bindingComponent, View view, Object[] $bindings) {
        // The slots are passed as 4 toolbar, 3 list, 5 image, 1 button, 2 and 6 text views. The 2
        // is the number of variables this binding tracks.
        super(bindingComponent, view, 2,
                (FormToolbarBinding2) $bindings[4],
                (RecyclerView) $bindings[3],
                (ImageView) $bindings[5],
                (Button) $bindings[1],
                (TextView) $bindings[2],
                (TextView) $bindings[6]);
        // Registers the toolbar binding as a child of this one, so the two bindings are driven
        // together.
        setContainedBinding(this.actionBar);
        // Tags used to locate views during mapping are cleared once each view has been found.
        this.list.setTag(null);
        ((CoordinatorLayout) $bindings[0]).setTag(null);
        this.button.setTag(null);
        this.title.setTag(null);
        // With this tag, DataBindingUtil.getBinding can return this instance from the root view.
        view.setTag(R.id.dataBinding, this);
        // The listener is built with this binding and id 1; _internalCallbackOnClick here does not
        // branch on the id.
        clickCallback = new ClickListener(this, 1);
        // Schedules the first full bind, which sets the listener and the static title.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // mViewModel != null
        boolean $viewModelJavalangObjectNull = false;
        // mViewModel
        FormViewModel $mViewModel = mViewModel;

        // The button can be clicked before setViewModel is called; in that case the click is
        // ignored.
        $viewModelJavalangObjectNull = ($mViewModel) != (null);
        if ($viewModelJavalangObjectNull) {

            $mViewModel.updateDog();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LifecycleOwner mLifecycleOwner = this.mLifecycleOwner;
        FormViewModel mViewModel = this.mViewModel;

        LiveData viewModelListLiveData;
        boolean titleVisible;
        String submitButtonText;

        // 0x1e covers the options LiveData, owner, view model and full bits. A toolbar-only change
        // (0x1) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {

            if (mViewModel != null) {
                // read mViewModel.items
                viewModelListLiveData = mViewModel.getSterilizationOptions();
            } else {
                viewModelListLiveData = null;
            }
            // Observes the LiveData under local field 1, so its updates come back through
            // onFieldChange as bit 0x2. Passing null stops observing the previous LiveData.
            updateLiveDataRegistration(1, viewModelListLiveData);

            if ((dirtyFlags & 0x1aL) != 0 && viewModelListLiveData != null) {
                List items = (List) viewModelListLiveData.getValue();
            }

            // 0x18 means the view model was replaced or everything was invalidated; the editing
            // flag is not re-read for a mere list or owner change.
            final long editingFlags = dirtyFlags & 0x18L;
            if (editingFlags != 0) {
                boolean viewModelIsEditing;
                if (mViewModel != null) {
                    // read mViewModel.isEditing
                    viewModelIsEditing = mViewModel.getCloseAfterSave();
                } else {
                    viewModelIsEditing = false;
                }
                if (editingFlags != 0L) {
                    dirtyFlags |= viewModelIsEditing ? 0x40L : 0x20L;
                }
                // For example, getCloseAfterSave true gives the btn_save text and a hidden title,
                // while false gives btn_continue and a visible title.
                submitButtonText = button.getResources().getString(viewModelIsEditing ? R.string.btn_save : R.string.btn_continue);
                titleVisible = !viewModelIsEditing;
            } else {
                submitButtonText = null;
                titleVisible = false;
            }
        } else {
            viewModelListLiveData = null;
            submitButtonText = null;
            titleVisible = false;
        }

        if ((dirtyFlags & 0x1eL) != 0) {

            ListBindingAdapters.bindItems(this.list, viewModelListLiveData, R.layout.list_item_sterilization, mViewModel, null, null, mLifecycleOwner);
        }
        // Only a full invalidation sets the click listener and the step title, formatted with the
        // number 2, because neither depends on a variable.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickCallback);
            TextView title = this.title;
            TextViewBindingAdapter.setText(title, title.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(2)));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.button, submitButtonText);
            ViewBindingAdapters.setVisible(this.title, titleVisible);
        }

        // The included toolbar runs its own pending bindings after this binding's updates.
        executeBindingsOn(actionBar);
    }

    @Override
    public void setOwner(LifecycleOwner mLifecycleOwner) {
        // The owner is stored before the flag is set, so the scheduled pass reads the new owner.
        this.mLifecycleOwner = mLifecycleOwner;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 10 is the variable id that setVariable maps to the owner.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The toolbar is also asked, because its pending work runs only through this binding's
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing: any earlier bits are dropped, because a 0x10 pass
            // already performs every update those bits would trigger.
            dirtyFlags = 0x10L;
        }
        // Invalidates the included toolbar as well, so it also rebinds fully.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and local field 1 is the options LiveData; fieldId 0 means
        // the whole object changed.
        switch (localFieldId) {
        case 0 :
            return onChangeFormToolbar((FormToolbarBinding2) object, fieldId);
        case 1 :
            return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormToolbar(FormToolbarBinding2 FormToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner mLifecycleOwner) {
        super.setLifecycleOwner(mLifecycleOwner);
        // Forwards the owner so that the toolbar's LiveData observers follow the same lifecycle.
        actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Id 10 sets the owner and id 16 sets the view model; any other id returns false.
        if (10 == variableId) {

            setOwner((LifecycleOwner) variableValue);
        }
        else if (16 == variableId) {

            setViewModel((FormViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FormViewModel var1) {
        // Setting 0x8 makes the next pass re-read the options LiveData and the editing flag from
        // the new view model.
        this.mViewModel = var1;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

}
