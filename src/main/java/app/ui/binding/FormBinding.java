/*
 * Binds the color step of the dog creation form: an edit field two-way bound to the partial dog's
 * color LiveData, a submit button that moves the step on, and a status line. dirtyFlags uses bit 1
 * for the toolbar, 2 for the color LiveData, 4 for the model and 8 for a full refresh;
 * executeBindings reads and clears it under the lock, then refreshes only the views those bits
 * affect. Edits flow from titleInput through editTextWatcher into the LiveData, whose change
 * returns through onFieldChange as bit 2.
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
import app.dog.create.DogCreateStepViewModel;
import app.dog.create.PartialDog;
import app.dogs.create3.FormItem;
import adapters.ViewBindingAdapters;

public class FormBinding extends BaseFormBinding2 implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;
    /**
     * Two-way binding from the text field back to the model: the current text is written into the
     * partial dog's color LiveData, and nothing happens while no model is set or that LiveData is
     * null.
     */
    public InverseBindingListener editTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String a = TextViewBindingAdapter.getTextString(titleInput);
            DogCreateStepViewModel dogCreateStepViewModel = mModel;
            if (dogCreateStepViewModel != null) {
                MutableLiveData<String> color = dogCreateStepViewModel.requirePartialDog().getColor();
                if (color != null) {
                    color.setValue(a);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8, the
     * full-refresh bit, before any binding runs.
     */
    public long dirtyFlags = -1;
    public final TextInputEditText titleInput;
    public final View.OnClickListener clickListener;

    static {
        includedLayouts.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.mantle_color, 7);
    }

    public FormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    // the views are looked up once and handed on to the super constructor
    private FormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order: 0 root CoordinatorLayout, 1 submit button, 2 status text, 3 edit field, 4
        // included toolbar, 5 image, 6 title, 7 text input layout; slots 5 to 7 come from
        // viewIdMap. Local field count 2 matches the toolbar and color LiveData observers.
        super(bindingComponent, view, 2, (FormToolbarBinding2) bindings[4], (ImageView) bindings[5], (TextInputLayout) bindings[7], (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[6]);
        ViewDataBinding containedBinding = this.actionBar;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) bindings[3];
        titleInput = textInputEditText;
        textInputEditText.setTag(null);
        submitButton.setTag(null);
        statusText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Clicks on the submit button arrive in _internalCallbackOnClick with source id 1.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setModel(FormItem model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 4 marks the model as changed, which selects both the 14 and the 12 branches in
            // executeBindings.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        String str;
        long j;
        Object[] objArr;
        boolean z;
        String str2;
        boolean notLoaded;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DogCreateStepViewModel dogCreateStepViewModel = this.mModel;

        // Mask 14 covers the color LiveData, model and full-refresh bits; the current color text
        // drives both the edit field and whether submit is enabled. For example an empty or null
        // color gives length 0 and a disabled button, while a five-letter color enables it.
        if ((14 & j) != 0) {
            PartialDog partialDog = dogCreateStepViewModel != null ? dogCreateStepViewModel.requirePartialDog() : null;
            LiveData<String> mutableLiveData = partialDog != null ? partialDog.getColor() : null;
            // Re-registers the local slot 1 observer on whatever LiveData the current model
            // yields, so a new model's color is observed and onFieldChange reports it as bit 2.
            updateLiveDataRegistration(1, mutableLiveData);
            if (mutableLiveData != null) {
                str = mutableLiveData.getValue();
            } else {
                str = null;
            }
            z = (str != null ? str.length() : 0) > 0;
            // Button label and status line depend only on the model (bit 4 or 8): a loaded dog
            // gets the save label, otherwise the continue label, and the status line is passed the
            // negation of dogLoaded.
            if ((j & 12) != 0) {
                boolean dogLoaded = dogCreateStepViewModel != null ? dogCreateStepViewModel.getDogLoaded() : false;
                if ((j & 12) != 0) {
                    j |= dogLoaded ? 32 : 16;
                }
                str2 = dogLoaded ? submitButton.getResources().getString(R.string.btn_save)
                        : submitButton.getResources().getString(R.string.btn_continue);
                notLoaded = !dogLoaded;
            } else {
                notLoaded = false;
                str2 = null;
            }
        } else {
            notLoaded = false;
            z = false;
            str = null;
            str2 = null;
        }

        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, str);
            submitButton.setEnabled(z);
        }
        // Full refresh only: the text watcher, the click listener and the step text, formatted
        // with a fixed argument, are set once rather than on every model change.
        if ((j & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.editTextWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
            TextView textView = this.statusText;
            objArr = new Object[]{4};
            TextViewBindingAdapter.setText(textView, textView.getResources().getString(R.string.add_dog_base_info_step_format, objArr));
        }
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, str2);
            ViewBindingAdapters.setVisible(this.statusText, notLoaded);
        }
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, leaving only bit 8, which selects every branch
            // of executeBindings.
            this.dirtyFlags = 8L;
        }
        this.actionBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object obj = object;
        int n = fieldId;
        int m = localFieldId;
        // Local field 0 is the toolbar binding and 1 the color LiveData; returning true asks for a
        // rebind, and any other field id is ignored.
        if (m == 0) {
            FormToolbarBinding2 changedToolbar = (FormToolbarBinding2) obj;
            if (n == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        } else if (m == 1) {
            MutableLiveData<?> changedColor = (MutableLiveData<?>) obj;
            if (n == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner2) {
        super.setLifecycleOwner(lifecycleOwner2);
        actionBar.setLifecycleOwner(lifecycleOwner2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handleSet = false;
        if (16 == variableId) {
            handleSet = true;
            this.setModel((FormItem) variable);
        }
        return handleSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        DogCreateStepViewModel dogCreateStepViewModel = this.mModel;
        if ((dogCreateStepViewModel != null)) {
            dogCreateStepViewModel.continueStep();
        }
    }
}
