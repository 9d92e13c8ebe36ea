/*
 * Binds a dog-form screen to a view model. A text field is two-way bound to the form's description
 * LiveData, and the action button's label and the step label's visibility follow the view model's
 * close-after-save flag. Tapping the button calls updateDog. Setters and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes those bits under the lock,
 * re-resolves the chain view model → dog LiveData → form → description LiveData, moves its
 * observers, and pushes just the values whose bits are set. The included toolbar binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dogs.weight.AddDogAdvancedViewModel;
import callback.ClickListener;
import app.dogs.ui.DogFormState;
import app.dogs.ui.DogUpdateStepViewModel;
import adapters.ViewBindingAdapters;

/**
 * Implements the click callback, so the ClickListener built in the constructor sends action button
 * taps to _internalCallbackOnClick.
 */
public class AddDogAdvancedInfoBinding extends DialogInputBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Writes the edited text back into the dog form's description
    public InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each null link in the chain below ends the write quietly, so text typed before a
            // view model, form or description LiveData exists is not stored anywhere.
            String textTrim = TextViewBindingAdapter.getTextString(AddDogAdvancedInfoBinding.this.editText);
            DogUpdateStepViewModel viewModel = AddDogAdvancedInfoBinding.this.viewModel;
            if (viewModel != null) {
                LiveData dogLiveData = viewModel.getDogLiveData();
                if (dogLiveData != null) {
                    DogFormState dogForm = (DogFormState) dogLiveData.getValue();
                    if (dogForm != null) {
                        MutableLiveData<String> descriptionLiveData = dogForm.getDescriptionLiveData();
                        if (descriptionLiveData != null) {
                            // This notifies the observer registered on slot 1, which marks the
                            // description bit, so the next bind writes the same text back;
                            // TextViewBindingAdapter.setText skips text equal to what is shown,
                            // which keeps the echo from resetting the cursor.
                            descriptionLiveData.setValue(textTrim);
                        }
                    }
                }
            }
        }
    };
    // 0x1: toolbar, 0x2: description, 0x4: dog form, 0x8: view model, 0x10: full rebind
    public long mDirtyFlags = -1L;
    public final EditText editText;
    /**
     * Built with source id 1; the action button is the one view given this listener, so the click
     * callback ignores the id.
     */
    public final View.OnClickListener clickListener;

    static {
        // Nine view slots: 0 root, 1 action button, 2 label, 3 edit text, 4 the included toolbar,
        // and 5 to 8 the id-only views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.kg, 7);
        sViewsWithIds.put(R.id.weight, 8);
    }

    public AddDogAdvancedInfoBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddDogAdvancedInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (FormToolbarBinding2) bindings[4], (ImageView) bindings[5],
                (TextView) bindings[7], (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[6],
                (TextInputLayout) bindings[8]);
        // Registers the toolbar as a child binding so it shares this binding's rebinding and
        // lifecycle.
        setContainedBinding(this.actionBar);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.editText = (EditText) bindings[3];
        this.editText.setTag(null);
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        // Tagging the root lets the data binding utilities find this binding again from the view.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void setViewModel(AddDogAdvancedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is tested by both the chain and the button passes in executeBindings, so a
            // new view model refreshes the description, button text and label visibility.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DogUpdateStepViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A click with no view model set does nothing.
            viewModel.updateDog();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a change that arrives during the
        // bind sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DogUpdateStepViewModel viewModel = this.viewModel;
        String description;
        String buttonText;
        boolean labelVisible;
        // 0x1e covers description, form, view model and full rebind; any of them re-resolves the
        // whole chain because each link depends on the one before it.
        if ((dirtyFlags & 0x1eL) != 0L) {
            LiveData dogLiveData;
            if (viewModel != null) {
                dogLiveData = viewModel.getDogLiveData();
            } else {
                dogLiveData = null;
            }
            // Moves the form observer to the current dog LiveData; a null source drops the old
            // registration, so a removed view model stops form updates.
            updateLiveDataRegistration(2, dogLiveData);
            DogFormState dogForm;
            if (dogLiveData != null) {
                dogForm = (DogFormState) dogLiveData.getValue();
            } else {
                dogForm = null;
            }
            LiveData descriptionLiveData;
            if (dogForm != null) {
                descriptionLiveData = dogForm.getDescriptionLiveData();
            } else {
                descriptionLiveData = null;
            }
            updateLiveDataRegistration(1, descriptionLiveData);
            description = descriptionLiveData != null ? (String) descriptionLiveData.getValue() : null;
            // 0x18 is view model or full rebind; the close-after-save flag is read from the view
            // model, so a description or form change alone leaves the button untouched.
            long viewModelFlags = dirtyFlags & 0x18L;
            if (viewModelFlags != 0L) {
                boolean closeAfterSave;
                if (viewModel != null) {
                    closeAfterSave = viewModel.getCloseAfterSave();
                } else {
                    closeAfterSave = false;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= closeAfterSave ? 64L : 32L;
                }
                // With closeAfterSave true the button reads btn_save and the label is hidden; with
                // false it reads btn_continue and the label shows. A null view model counts as
                // false.
                buttonText = this.actionButton.getResources().getString(closeAfterSave ? R.string.btn_save : R.string.btn_continue);
                labelVisible = !closeAfterSave;
            } else {
                labelVisible = false;
                buttonText = null;
            }
        } else {
            labelVisible = false;
            description = null;
            buttonText = null;
        }
        if ((0x1eL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.editText, description);
        }
        // On the full-rebind bit the text watcher, click listener and step label are attached
        // once; the label is formatted with the number 3.
        if ((0x10L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            this.actionButton.setOnClickListener(clickListener);
            TextView labelView = this.labelView;
            TextViewBindingAdapter.setText(labelView, labelView.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(3)));
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            ViewBindingAdapters.setVisible(this.labelView, labelVisible);
        }
        // The toolbar is rebound after this layout's own views.
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending toolbar work also counts, so callers waiting on this binding see the child as
        // well.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since a full rebind already covers every narrower bit.
            mDirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's LiveData observers follow the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet;
        // Variable id 16 is the view model; any other id returns false, telling the caller this
        // layout has no such variable.
        if (16 == variableId) {
            setViewModel((AddDogAdvancedViewModel) value);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
