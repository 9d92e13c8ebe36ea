/*
 * Binds a dog-update form: an included toolbar, a recycler list of choices, a text input, a step
 * label and a submit button, all fed by a view model and its LiveData. Setters and LiveData
 * observers only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, refreshes only the views whose inputs changed, and then rebinds the
 * toolbar. Edits to the text input flow back through titleWatcher into the form's size LiveData,
 * and button clicks reach the view model through _internalCallbackOnClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import app.dogs.intolerances.ChoiceViewModel;
import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.dogs.ui.DogFormState;
import app.dogs.ui.DogUpdateStepViewModel;
import java.util.List;
import dogs.detail.ListBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdvancedInfoFormBinding extends InputListBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten view slots. The toolbar include hangs under the view at index 0 and goes into slot
        // 6, and the three id-only views in sViewsWithIds take slots 7 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[] {"form_toolbar"},
            new int[] {6}, new int[] {R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.shade, 9);
    }
    // listeners
    // writes the edited text back into the form state
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Walks the view model, the dog LiveData, the form state and the size LiveData in
            // turn, and drops the typed text if any link is null. Setting the size value fires the
            // observer registered under local id 4, which marks bit 0x10 and schedules a rebind
            // that pushes the value back into titleInput.
            String text = TextViewBindingAdapter.getTextString(AdvancedInfoFormBinding.this.titleInput);
            DogUpdateStepViewModel viewModel = AdvancedInfoFormBinding.this.viewModel;
            if (viewModel != null) {
                LiveData dogLiveData = viewModel.getDogLiveData();
                if (dogLiveData != null) {
                    DogFormState form = (DogFormState) dogLiveData.getValue();
                    if (form != null) {
                        MutableLiveData<String> sizeLiveData = form.getSizeLiveData();
                        if (sizeLiveData != null) {
                            sizeLiveData.setValue(text);
                        }
                    }
                }
            }
        }
    };

    // Dirty flags: 0x1 toolbar, 0x2 choices, 0x4 loading, 0x8 form, 0x10 size,
    // 0x20 lifecycle owner, 0x40 view model, 0x80 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final TextInputEditText titleInput;
    public final View.OnClickListener backClickListener;

    public AdvancedInfoFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-element array from the inflated root using the include and id
        // tables above, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdvancedInfoFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable ids, which matches ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (FormToolbarBinding2) bindings[6]
                , (TextInputLayout) bindings[4]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[3]
                , (Button) bindings[1]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
        );
        setContainedBinding(this.actionBar);
        this.inputLayout.setTag(null);
        this.recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.titleInput = (TextInputEditText) bindings[5];
        this.titleInput.setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        // Tagging the root lets this binding be looked up again from its view.
        root.setTag(R.id.dataBinding, this);
        // _internalCallbackOnClick receives source id 1 for this listener, and the listener is
        // attached to the button on the first full bind.
        this.backClickListener = new ClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings pass binds every view and
        // wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 0x80,
            // so this bit alone selects every update block.
            mDirtyFlags = 128L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the included toolbar still has
        // bindings to run.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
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
        // Id 10 is cast to the lifecycle owner and id 16 to the view model. Any other id returns
        // false, so the caller knows it was not consumed.
        if (10 == variableId) {
            this.lifecycleOwner = (LifecycleOwner) variable;
            synchronized(this) {
                // Bit 0x20 appears only in the choices mask 0xe2, so a new owner rebinds the
                // recycler list alone.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }
        else if (16 == variableId) {
            setViewModel((ChoiceViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar, so its LiveData observers follow the same
        // lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ChoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every update mask except the one-time 0x80 block, so swapping the
            // view model refreshes every view that depends on it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The source id is ignored because the only listener built here uses id 1. A null view
        // model makes the click do nothing.
        DogUpdateStepViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.updateDog();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // during binding set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        ChoiceViewModel viewModel = this.viewModel;
        // 0xe2 means full invalidation, view model, lifecycle owner or a choices change.
        long choicesFlags = dirtyFlags & 0xe2L;
        boolean loading;
        String size;
        String buttonText;
        LiveData choices;
        boolean showStep;
        // 0xfe is every bit except the toolbar's 0x1, so a toolbar-only change skips all lookups
        // and just rebinds the toolbar at the end.
        if ((0xfeL & dirtyFlags) != 0L) {
            if (choicesFlags != 0L) {
                if (viewModel != null) {
                    choices = viewModel.getSortedOptions();
                } else {
                    choices = null;
                }
                // Re-registering under local id 1 moves the observer to the current choices
                // LiveData, or drops it when that is null. Later emissions come back as bit 0x2.
                updateLiveDataRegistration(1, choices);
                if ((dirtyFlags & 0xc2L) != 0L && choices != null) {
                    List choicesValue = (List) choices.getValue();
                }
            } else {
                choices = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getHasDogName();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(2, loadingLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the input
                // layout stays hidden until a true arrives.
                loading = safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            } else {
                loading = false;
            }
            // 0xd8 covers full invalidation, view model, dog LiveData (0x8) or size LiveData
            // (0x10). The chain is resolved again each time because a new form state carries a new
            // size LiveData, and that new one is the one that must be observed.
            if ((dirtyFlags & 0xd8L) != 0L) {
                LiveData dogLiveData;
                if (viewModel != null) {
                    dogLiveData = viewModel.getDogLiveData();
                } else {
                    dogLiveData = null;
                }
                updateLiveDataRegistration(3, dogLiveData);
                DogFormState form;
                if (dogLiveData != null) {
                    form = (DogFormState) dogLiveData.getValue();
                } else {
                    form = null;
                }
                LiveData sizeLiveData;
                if (form != null) {
                    sizeLiveData = form.getSizeLiveData();
                } else {
                    sizeLiveData = null;
                }
                updateLiveDataRegistration(4, sizeLiveData);
                if (sizeLiveData != null) {
                    size = (String) sizeLiveData.getValue();
                } else {
                    size = null;
                }
            } else {
                size = null;
            }
            // Save mode is read directly and not observed, so it refreshes only on full
            // invalidation or a new view model.
            long saveModeFlags = dirtyFlags & 0xc0L;
            if (saveModeFlags != 0L) {
                boolean saveMode;
                if (viewModel != null) {
                    saveMode = viewModel.getCloseAfterSave();
                } else {
                    saveMode = false;
                }
                if (saveModeFlags != 0L) {
                    dirtyFlags |= saveMode ? 512L : 256L;
                }
                // Example: getCloseAfterSave returning true gives the btn_save label and hides the
                // step text, while false gives btn_continue and shows it.
                buttonText = this.button.getResources().getString(saveMode ? R.string.btn_save : R.string.btn_continue);
                showStep = !saveMode;
            } else {
                showStep = false;
                buttonText = null;
            }
        } else {
            choices = null;
            loading = false;
            size = null;
            showStep = false;
            buttonText = null;
        }
        if ((0xc4L & dirtyFlags) != 0L) {
            // The input layout is shown only while the dog has an intolerance (the "yes" choice).
            ViewBindingAdapters.setVisible(this.inputLayout, loading);
        }
        if ((0xe2L & dirtyFlags) != 0L) {
            // Rebinds the list rows with the view model and the lifecycle owner passed along.
            // choices is null when the view model is.
            ListBindingAdapters.bindItems(this.recyclerView, choices, R.layout.list_item_intollerance, viewModel, null, null, lifecycleOwner);
        }
        if ((0xd8L & dirtyFlags) != 0L) {
            // Also runs right after titleWatcher writes a new size, since that write marks bit
            // 0x10.
            TextViewBindingAdapter.setText(this.titleInput, size);
        }
        // Listener wiring and the step text are set only on full invalidation. The step text is
        // formatted with the fixed argument 6.
        if ((0x80L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.titleWatcher);
            this.button.setOnClickListener(this.backClickListener);
            TextView stepView = this.textView;
            TextViewBindingAdapter.setText(stepView, stepView.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(6)));
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            ViewBindingAdapters.setVisible(this.textView, showStep);
        }
        // The toolbar is asked to run its own pending bindings at the end of every pass, whatever
        // bits were set.
        executeBindingsOn(actionBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        switch (localFieldId) {
            case 0:
                flag = 1L;
                break;
            case 1:
                flag = 2L;
                break;
            case 2:
                flag = 4L;
                break;
            case 3:
                flag = 8L;
                break;
            case 4:
                flag = 0x10L;
                break;
            default:
                return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
}
