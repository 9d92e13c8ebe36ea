/*
 * Binds a dog form step, which includes a toolbar binding (actionBar), to FormViewModel. The name
 * shown in numberInput comes from a LiveData nested inside the dogLiveData value, and edits flow
 * back into that same nested LiveData. The button label and the visibility argument for textView
 * follow closeAfterSave, and the click calls updateDog. executeBindings updates this layout first
 * and then runs the included binding, and hasPendingBindings, invalidateAll and setLifecycleOwner
 * all forward to it so the two stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.dogs.ui.DogFormState;
import app.renvovik.FormViewModel;
import app.dogs.ui.DogUpdateStepViewModel;
import adapters.ViewBindingAdapters;

/**
 * Binds the advanced-info step to a FormViewModel and holds an included toolbar binding. Bits:
 * 0x1 toolbar, 0x2 dogLiveData, 0x4 nameLiveData, 0x8 view model, 0x10 full rebind. 0x20 and 0x40
 * record closeAfterSave false and true.
 */
public class DogAdvancedInfoBinding2 extends InputFormBinding implements ClickListener.ClickCallback {
    /**
     * The form_toolbar layout is included at binding index 4 inside the root at index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indices 5 to 7 hold the views with the image, title and chip_number ids.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextInputEditText numberInput;
    public final View.OnClickListener handler0;
    /**
     * Writes numberInput text into the nameLiveData of the current DogFormState. The chain of view
     * model, dogLiveData, its value and nameLiveData is null-checked step by step, and the edit is
     * dropped at the first null.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(numberInput);
            FormViewModel mViewModel = DogAdvancedInfoBinding2.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                LiveData dogLiveData = mViewModel.getDogLiveData();
                boolean dogLiveDataJavaLangObjectNull = false;

                dogLiveDataJavaLangObjectNull = (dogLiveData) != (null);
                if (dogLiveDataJavaLangObjectNull) {

                    DogFormState vDogLiveDataGetValue = (DogFormState) dogLiveData.getValue();

                    MutableLiveData<String> vNameLiveData = null;

                    boolean NameLiveDataJavaLangObjectNull = false;

                    if ((vDogLiveDataGetValue) != (null)) {
                        vNameLiveData = vDogLiveDataGetValue.getNameLiveData();
                        NameLiveDataJavaLangObjectNull = (vNameLiveData) != (null);
                    }

                    if (NameLiveDataJavaLangObjectNull) {

                        vNameLiveData.setValue(((String) (value)));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.chip_number, 7);
    }

    public DogAdvancedInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DogAdvancedInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 toolbar binding, 1 dogLiveData, 2 nameLiveData.
        super(bindingComponent, root, 3, ((FormToolbarBinding2) bindings[4]), ((TextInputLayout) bindings[7]), ((ImageView) bindings[5]), ((Button) bindings[1]), ((TextView) bindings[2]), ((TextView) bindings[6]));
        // Marks actionBar as contained, so its rebind requests go through this binding.
        setContainedBinding(this.actionBar);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.numberInput = ((TextInputEditText) bindings[3]);
        this.numberInput.setTag(null);
        this.button.setTag(null);

        this.textView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Callback id 1 sends the button click to _internalCallbackOnClick.
        this.handler0 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(FormViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // A new view model makes the next pass re-read dogLiveData, the name and
            // closeAfterSave.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View sourceView) {
        // With no view model bound, the click is ignored.
        FormViewModel mViewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            mViewModel.updateDog();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormViewModel mViewModel = this.mViewModel;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelDogLiveDataNameLiveData;
        String androidxDatabindingViewDataBindingSafeUnboxDialogMessage;
        boolean vViewModelCloseAfterSaveViewModelCloseAfterSaveViewModelClo;

        // Each bit of dirtyFlags marks an observed value; only the expressions depending on set bits are re-evaluated.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1e covers the dog, the name, the view model and a full rebind. dogLiveData is
            // re-read even when only the name changed, because the name LiveData can only be
            // reached through the dog's current value.
            LiveData dogLiveData = mViewModel != null ? mViewModel.getDogLiveData() : null;
            updateLiveDataRegistration(1, dogLiveData);
            DogFormState viewModelDogLiveData = dogLiveData != null ? (DogFormState) dogLiveData.getValue() : null;
            LiveData nameLiveData = viewModelDogLiveData != null ? viewModelDogLiveData.getNameLiveData() : null;
            // Re-registering slot 2 each pass moves the name observer to the nameLiveData of
            // whatever DogFormState dogLiveData now holds. Example: dogLiveData receives a new
            // state, bit 0x2 is set, and the observer leaves the old state's nameLiveData for the
            // new one's.
            updateLiveDataRegistration(2, nameLiveData);
            androidxDatabindingViewDataBindingSafeUnboxViewModelDogLiveDataNameLiveData = nameLiveData != null ? (String) nameLiveData.getValue() : null;
            long viewModelFlags = dirtyFlags & 0x18L;
            if (viewModelFlags != 0) {
                // closeAfterSave is read but not observed, so it is picked up only when the view
                // model is set or on a full rebind (0x18).
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCloseAfterSave = mViewModel != null ? mViewModel.getCloseAfterSave() : false;
                if (viewModelFlags != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelCloseAfterSave ? 0x40L : 0x20L;
                }
                // Example: closeAfterSave true gives the btn_save label and false as textView's
                // visibility argument. false gives btn_continue and true.
                androidxDatabindingViewDataBindingSafeUnboxDialogMessage = this.button.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelCloseAfterSave ? R.string.btn_save : R.string.btn_continue);
                vViewModelCloseAfterSaveViewModelCloseAfterSaveViewModelClo = !androidxDatabindingViewDataBindingSafeUnboxViewModelCloseAfterSave;
            } else {
                vViewModelCloseAfterSaveViewModelCloseAfterSaveViewModelClo = false;
                androidxDatabindingViewDataBindingSafeUnboxDialogMessage = null;
            }
        } else {
            vViewModelCloseAfterSaveViewModelCloseAfterSaveViewModelClo = false;
            androidxDatabindingViewDataBindingSafeUnboxViewModelDogLiveDataNameLiveData = null;
            androidxDatabindingViewDataBindingSafeUnboxDialogMessage = null;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // setText skips text that already matches, so writing back the value the watcher just
            // set leaves the cursor in place.
            TextViewBindingAdapter.setText(this.numberInput, androidxDatabindingViewDataBindingSafeUnboxViewModelDogLiveDataNameLiveData);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.numberInput, null, null, null, nameWatcher);
            this.button.setOnClickListener(this.handler0);
            // The step text is formatted with 1 and set only on a full rebind.
            TextViewBindingAdapter.setText(this.textView, this.textView.getResources().getString(R.string.add_dog_advanced_info_step_format, Integer.valueOf(1)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.button, androidxDatabindingViewDataBindingSafeUnboxDialogMessage);
            ViewBindingAdapters.setInvisibleViewGone(this.textView, vViewModelCloseAfterSaveViewModelCloseAfterSaveViewModelClo);
        }
        // Runs the included toolbar's own pending bindings after this layout's.
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind here also invalidates the included toolbar.
            mDirtyFlags = 0x10L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, java.lang.Object obj, int fieldId) {
        // Slots match the registrations: 0 toolbar binding, 1 dogLiveData, 2 nameLiveData. In each
        // handler, fieldId 0 means the object itself changed.
        switch (id) {
            case 0: {
                return onChangeToolbarBinding((FormToolbarBinding2) obj, fieldId);
            }
            case 1: {
                return onChangeViewModelDogLiveData((MutableLiveData<DogFormState>) obj, fieldId);
            }
            case 2: {
                return onChangeViewModelDogLiveDataNameLiveData((MutableLiveData<String>) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarBinding(FormToolbarBinding2 ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDogLiveData(MutableLiveData<DogFormState> ViewModelDogLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDogLiveDataNameLiveData(MutableLiveData<String> ViewModelDogLiveDataNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner mLifecycleOwner) {
        super.setLifecycleOwner(mLifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((FormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
