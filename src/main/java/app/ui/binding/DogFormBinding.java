/*
 * Binds one step of a dog form driven by a BookletViewModel and a LifecycleOwner. The layout has a
 * toolbar included as a child binding, a discipline list, an action button, an empty-state text
 * and a step subtitle. Setters and LiveData observers set bits in mDirtyFlags. executeBindings
 * clears them, recomputes only the affected parts and finally runs the toolbar's own pending
 * bindings. Pending state, invalidation and the lifecycle owner are all passed on to the toolbar
 * so parent and child stay in step. Taps on the button and the empty text reach the view model
 * through _internalCallbackOnClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import app.dialog.BookletViewModel;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import app.disciplines.AddDiscipline;
import app.dogs.ui.DogUpdateStepViewModel;
import dogs.detail.ListBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class DogFormBinding extends RecyclerListBinding2 implements ClickListener.ClickCallback {

    /**
     * The form_toolbar layout is included at slot 5 of the root's eight binding slots. The views
     * that have ids but no expressions, image and title, take slots 6 and 7.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    /**
     * Bits: 0x1 the toolbar, 0x2 the disciplines LiveData, 0x4 the lifecycle owner, 0x8 the view
     * model, 0x10 a full rebind. Bits 0x20 and 0x40 are added in executeBindings from the
     * last-step check.
     */
    public long mDirtyFlags = -1L;
    /**
     * mCallback3 carries id 1 and goes on the action button; mCallback4 carries id 2 and goes on
     * the empty text.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[] {"form_toolbar"},
            new int[] {5},
            new int[] {R.layout.form_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 6);
        viewsWithIds.put(R.id.title, 7);
    }

    public DogFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private DogFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 covers the toolbar binding as field 0 and the disciplines
        // LiveData as field 1.
        super(bindingComponent, root, 2, (FormToolbarBinding2) bindings[5], (TextView) bindings[2],
                (RecyclerView) bindings[4], (ImageView) bindings[6], (Button) bindings[1],
                (TextView) bindings[3], (TextView) bindings[7]);
        // Marks the toolbar binding as contained in this one, so the library treats it as a child
        // of this root.
        setContainedBinding(this.actionBar);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Notifies id 10, which setVariable also routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BookletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
        case 1:
            {
                // The action button asks the current view model to update the dog; with no view
                // model the tap does nothing.
                final DogUpdateStepViewModel updateStepViewModel = this.viewModel;
                if (updateStepViewModel != null) {
                    updateStepViewModel.updateDog();
                }
                break;
            }
        case 2:
            {
                final BookletViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // setValue delivers the AddDiscipline event at once. LiveData requires this
                    // call on the main thread, where click callbacks run.
                    viewModel.getSaveEvent().setValue(AddDiscipline.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        final BookletViewModel viewModel = this.viewModel;
        String actionButtonText;
        LiveData viewModelDisciplines;
        boolean notLastStep;

        // 0x1e is every bit except the toolbar's, so a toolbar-only change skips the list and text
        // updates and goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0L) {
            final long lastStepFlags = dirtyFlags & 0x18L;
            // Only 0x18, view model or full rebind, reads isLastStep. Example: on the last step
            // the button reads btn_save and the subtitle hides; otherwise it reads btn_continue
            // and the subtitle shows.
            if (lastStepFlags != 0L) {
                final boolean vmIsLastStep = viewModel != null ? viewModel.isLastStep() : false;
                if (lastStepFlags != 0L) {
                    if (vmIsLastStep) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                actionButtonText = actionButton.getResources().getString(vmIsLastStep ? R.string.btn_save : R.string.btn_continue);
                notLastStep = !vmIsLastStep;
            } else {
                notLastStep = false;
                actionButtonText = null;
            }
            viewModelDisciplines = viewModel != null ? viewModel.getDisciplines() : null;
            // Observing the disciplines LiveData as field 1 makes later list changes set 0x2. A
            // null view model passes null, which drops any earlier observer.
            updateLiveDataRegistration(1, viewModelDisciplines);
            if ((dirtyFlags & 0x1aL) != 0L && viewModelDisciplines != null) {
                final List disciplinesValue = (List) viewModelDisciplines.getValue();
            }
        } else {
            notLastStep = false;
            actionButtonText = null;
            viewModelDisciplines = null;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.emptyText.setOnClickListener(this.mCallback4);
            this.actionButton.setOnClickListener(this.mCallback3);
            // The subtitle uses a fixed step value of 7 and is written only on a full rebind.
            TextViewBindingAdapter.setText(this.subtitleText,
                    this.subtitleText.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(7)));
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            // The list is rebound when the disciplines, the owner or the view model change, or on
            // a full rebind. Each row uses list_item_discipline and gets the view model and owner.
            ListBindingAdapters.bindItems(this.recyclerView, viewModelDisciplines, R.layout.list_item_discipline,
                    viewModel, null, null, lifecycleOwner);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            ViewBindingAdapters.setVisible(this.subtitleText, notLastStep);
        }
        // Runs after this binding's own views are set, so the toolbar's pending bindings are
        // flushed in the same pass.
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here too.
        if(actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated as well, so a full rebind redraws both.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeFormToolbar((FormToolbarBinding2) object, fieldId);
        case 1 :
            return onChangeViewModelDisciplines((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormToolbar(final FormToolbarBinding2 actionBar, final int fieldId) {
        // Returning true for field id 0 schedules a rebind that carries bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisciplines(final androidx.lifecycle.MutableLiveData viewModelDisciplines, final int fieldId) {
        // Any change to the disciplines LiveData sets 0x2, so the list is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its LiveData observers follow the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 10 goes through setOwner and id 16 through setViewModel, so the dirty bits
        // get set. Other ids return false.
        if (10 == variableId) {
            setOwner((LifecycleOwner) variable);
        } else if (16 == variableId) {
            setViewModel((BookletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
