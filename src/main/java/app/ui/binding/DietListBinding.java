/*
 * Binds a diet list screen: a DietPlan and a lifecycle owner feed a RecyclerView of rows, set a
 * button's text and the visibility of a step title, and sit beside an included form toolbar.
 * Setters and observer callbacks OR bits into dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the views whose mask matches.
 * Button clicks reach _internalCallbackOnClick, which calls updateDog on the plan.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;

import java.util.List;

import app.dogs.ui.DogUpdateStepViewModel;
import callback.ClickListener;
import app.diet.DietPlan;
import dogs.detail.ListBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;

public class DietListBinding extends ListScreenBinding implements ClickListener.ClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots; the form_toolbar include sits inside the root view (slot 0) and its
        // binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"form_toolbar"},
                new int[]{4},
                new int[]{R.layout.form_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 5); // view id -> index in the mapped bindings array
        sViewsWithIds.put(R.id.title, 6);
    }

    public DietListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a seven-entry array: tagged views at 0 to 3,
        // the include at 4 and the two id-only views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DietListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed fields: the toolbar include (id 0) and the
        // plan's rows LiveData (id 1).
        super(bindingComponent, root, 2, (FormToolbarBinding2) bindings[4], (RecyclerView) bindings[3],
                (ImageView) bindings[5], (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[6]);

        //Assignment of inner binding class
        setContainedBinding(actionBar);
        //Assignment of UI widgets by their ID
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.button.setTag(null);
        this.titleView.setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);

        // Created before invalidateAll so the listener exists when the first full pass attaches it
        // to the button; the callback ignores the source id 1.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    // Other fields
    public long dirtyFlags = -1L;
    /**
     * One listener instance, set on the button only during full rebinds (flag 0x10).
     */
    public final View.OnClickListener clickListener;

    @Override
    public void executeBindings() {
        // Bits: 0x1 toolbar changed, 0x2 rows changed, 0x4 lifecycle owner set, 0x8 plan set, 0x10
        // full invalidate. Reading and zeroing under the lock means a bit raised during this pass
        // stays set for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        //Model local variables - start
        String buttonText;
        boolean hideStepText;
        LiveData viewModelRows = null;

        // localize variables for thread safety
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        DietPlan viewModel = this.dietPlan;
        // 0x1e is any change except a toolbar-only one; with just 0x1 set, the pass goes straight
        // to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x18 (plan replaced or full invalidate) is the only case that recomputes button text
            // and title visibility. Example: getCloseAfterSave true gives btn_save and
            // hideStepText false; a null plan counts as false, giving btn_continue and true.
            long planFlags = dirtyFlags & 0x18L;
            if (planFlags != 0) {

                boolean viewModelIsEditing;
                if (viewModel != null) {
                    viewModelIsEditing = viewModel.getCloseAfterSave(); //Read variable value
                } else {
                    viewModelIsEditing = false;
                }
                if (planFlags != 0) {
                    dirtyFlags |= viewModelIsEditing ? 0x40L : 0x20L;
                }

                buttonText = button.getResources().getString(viewModelIsEditing ? R.string.btn_save : R.string.btn_continue);
                hideStepText = !viewModelIsEditing;
            } else {
                buttonText = null;
                hideStepText = false;
            }

            // read viewModel.rows
            if (viewModel != null) {
                viewModelRows = viewModel.getRows();
            }
            // Points the id-1 observer at the current plan's rows, so later emissions arrive in
            // onChangeDietPlanRows and set 0x2; with no plan, null is registered.
            updateLiveDataRegistration(1, viewModelRows);

            if ((dirtyFlags & 0x1aL) != 0 && viewModelRows != null) {
                List rowsValue = (List) viewModelRows.getValue();
            }
        } else {
            buttonText = null;
            hideStepText = false;
        }
        // Binding of resources and callbacks

        if ((dirtyFlags & 0x1eL) != 0) {

            // Runs on rows, owner, plan or full changes, handing the adapter the rows LiveData
            // itself, the plan and the lifecycle owner rather than a snapshot list.
            ListBindingAdapters.bindItems(this.recyclerView, viewModelRows, R.layout.list_item_diet, viewModel, null,
                    null, lifecycleOwner);
        }
        // Static parts bound only on a full invalidate: the click listener and the title text
        // formatted with the value 5.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickListener);
            TextView titleView = this.titleView;
            TextViewBindingAdapter.setText(titleView, titleView.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(5)));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // This block runs only when 0x18 was set, so buttonText here is the computed string,
            // never the null default.
            TextViewBindingAdapter.setText(button, buttonText);

            ViewBindingAdapters.setVisible(this.titleView, hideStepText);
        }
        // The included toolbar rebinds on every pass, whatever bits were set.
        executeBindingsOn(actionBar);
    }

    @Override
    public void setViewLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Stored before the bit is raised so the next pass reads the new owner; 10 is the id
        // setVariable routes here.
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setDietPlan(@Nullable DietPlan dietPlan) {
        // Raising 0x8 recomputes the button text, rebinds the list and re-registers the rows
        // observer, but leaves the title text alone.
        this.dietPlan = dietPlan;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contained toolbar binding and 1 the rows LiveData; only fieldId 0,
        // a whole-object change, marks dirty, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInclude((FormToolbarBinding2) object, fieldId);
            }
            case 1: {
                return onChangeDietPlanRows((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarInclude(FormToolbarBinding2 actionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDietPlanRows(androidx.lifecycle.MutableLiveData dietPlanRows, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        DogUpdateStepViewModel viewModel = this.dietPlan;

        // With no plan set the click is dropped; otherwise updateDog is called on it.
        boolean viewModeljavalangObjectNull = (viewModel) != (null);
        if (viewModeljavalangObjectNull) {

            viewModel.updateDog();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included toolbar so its bindings observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means this binding's own bits or anything pending in the included toolbar.
        synchronized (this) {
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
            // Assigns rather than ORs: earlier bits can be dropped because 0x10 is in every mask
            // tested in executeBindings.
            dirtyFlags = 0x10L;
        }
        // The toolbar is invalidated separately because its views are bound by its own binding.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (10 == variableId) {
            setViewLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else if (16 == variableId) {
            setDietPlan((DietPlan) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
