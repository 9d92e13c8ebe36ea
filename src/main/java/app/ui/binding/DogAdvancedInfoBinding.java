/*
 * Binds a dog-creation screen with a character list, an action button, a subtitle and an included
 * toolbar. A CreateDogViewModel and a lifecycle owner arrive through setVariable() or the setters,
 * which mark dirty bits and request a rebind. executeBindings() later snapshots those bits and
 * fills the list, the button text and the subtitle visibility. Changes to the observed character
 * LiveData and to the toolbar reach it through onFieldChange(). Clicks route by source id to
 * _internalCallbackOnClick(). The toolbar binding is invalidated, checked for pending work and
 * rebound together with this one, and it receives the same lifecycle owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import dogs.detail.ListBindingAdapters;
import app.dogs.ui2.CreateDogViewModel;
import app.characters.AddCharacter;
import app.dogs.ui.DogUpdateStepViewModel;
import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;

import com.beltarex.bravoto.R;

import java.util.List;

/**
 * Binds the advanced-info step: the included toolbar, a recycler view of characters, an action
 * button and a subtitle. Dirty bits: 0x1 items, 0x2 toolbar, 0x4 lifecycle owner, 0x8 list model,
 * 0x10 set by invalidateAll().
 */
public class DogAdvancedInfoBinding extends ListDetailBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots: the root at 0, the included form_toolbar at 5, and the
        // id-only views image at 6 and title at 7. Slots 1 to 4 hold the views the constructor
        // takes by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0,
            new String[] {"form_toolbar"},
            new int[] {5},
            new int[] {R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.title, 7);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() then replaces it with 0x10 alone.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mCallback11;

    public final View.OnClickListener mCallback12;

    public DogAdvancedInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DogAdvancedInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 must match the two ids handled in onFieldChange(): 0 for items and 1 for
        // the toolbar.
        super(bindingComponent, root, 2
            , (FormToolbarBinding2) bindings[5]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[6]
            , (Button) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // attach the included toolbar binding to this one
        setContainedBinding(this.actionBar);
        // The layout tags were only needed by mapBindings() to place each view in the bindings
        // array, so they are cleared here.
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 are the cases in onClick; 1 is wired to the action button and 2 to
        // mboundView in executeBindings().
        this.mCallback11 = new ClickListener(this, 1);
        this.mCallback12 = new ClickListener(this, 2);
        // Sets the full-invalidation bit, so the first executeBindings() pass installs the click
        // listeners and the subtitle text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated as well, so a full rebind also refreshes it when
        // executeBindingsOn(actionBar) runs.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included toolbar counts. The method
            // returns false only when both are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 16 are the only variables this layout accepts. Any other id changes nothing
        // and returns false.
        if (10 == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (16 == variableId) {
            setListModel((CreateDogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner mLifecycleOwner) {
        // The field is assigned before the bit is set, so the next executeBindings() pass reads the new owner.
        this.mLifecycleOwner = mLifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setListModel(CreateDogViewModel ListModel) {
        // A null model is accepted; executeBindings() then binds null items and the "continue" state.
        this.mListModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler sets its dirty bit and returns true only for fieldId 0, the
                // whole-object change. Returning true is what makes the base class schedule a
                // rebind.
                return onChangeItems((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeToolbar((FormToolbarBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(FormToolbarBinding2 Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner mLifecycleOwner) {
        // The owner goes to the base class, which observes registered LiveData with it, and also
        // to the included toolbar.
        super.setLifecycleOwner(mLifecycleOwner);
        this.actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.lifecycle.LifecycleOwner mLifecycleOwner = this.mLifecycleOwner;
        CreateDogViewModel listModel = mListModel;
        LiveData items;
        String actionButtonText;
        boolean subtitleVisible;

        // 0x1d covers items, owner, model and full invalidation. Any of them re-reads the
        // character LiveData and re-registers it at local field 0, which replaces the observer on
        // an earlier LiveData.
        if ((dirtyFlags & 0x1dL) != 0L) {
            if (listModel != null) {
                items = listModel.getCharacterItems();
            } else {
                items = null;
            }
            updateLiveDataRegistration(0, items);
            if ((dirtyFlags & 0x19L) != 0L && items != null) {
                List list = (List) items.getValue();
            }
            // The button text and subtitle depend only on the model, so only bits 0x8 and 0x10
            // recompute them.
            long listModelFlags = dirtyFlags & 0x18L;
            if (listModelFlags != 0L) {
                boolean listModelIsLastStep;
                if (listModel != null) {
                    listModelIsLastStep = listModel.getCloseAfterSave();
                } else {
                    listModelIsLastStep = false;
                }
                if (listModelFlags != 0L) {
                    dirtyFlags |= listModelIsLastStep ? 64L : 32L;
                }
                // Example: if getCloseAfterSave() returns true, the button shows the btn_save text
                // and the subtitle is hidden. If it returns false, or there is no model, the
                // button shows btn_continue and the subtitle is visible.
                actionButtonText = listModelIsLastStep
                        ? actionButton.getResources().getString(R.string.btn_save)
                        : actionButton.getResources().getString(R.string.btn_continue);
                subtitleVisible = !listModelIsLastStep;
            } else {
                actionButtonText = null;
                subtitleVisible = false;
            }
        } else {
            items = null;
            actionButtonText = null;
            subtitleVisible = false;
        }
        // 0x10 is only set by a full invalidation
        if ((dirtyFlags & 0x10L) != 0L) {
            this.titleView.setOnClickListener(mCallback12);
            this.actionButton.setOnClickListener(mCallback11);
            TextView subtitle = this.subtitleView;
            // The subtitle is formatted only on full invalidation, with the fixed argument 4.
            TextViewBindingAdapter.setText(subtitle, subtitle.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(4)));
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            // The recycler view is rebound with list_item_character rows, passing the model and
            // owner along with the items, whenever any 0x1d bit is set.
            ListBindingAdapters.bindItems(this.recyclerView, items, R.layout.list_item_character, listModel, null, null, mLifecycleOwner);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            ViewBindingAdapters.setVisible(this.subtitleView, subtitleVisible);
        }
        // Runs the included toolbar's own pending bindings after this layout's views are set.
        executeBindingsOn(actionBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 2, set on titleView, puts AddCharacter.INSTANCE into the model's selected
        // character. Source 1, the action button, calls updateDog(). With no model, either click
        // does nothing.
        switch(sourceId) {
            case 2: {
                CreateDogViewModel listModel = mListModel;
                if (listModel != null) {
                    listModel.getSelectedCharacter().setValue(AddCharacter.INSTANCE);
                }
                break;
            }
            case 1: {
                DogUpdateStepViewModel listModel = mListModel;
                if (listModel != null) {
                    listModel.updateDog();
                }
                break;
            }
        }
    }
}
