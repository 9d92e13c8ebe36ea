/*
 * Binds a device-link name form, which includes a toolbar binding, to DeviceLinkViewModel.
 * resultLiveData feeds nameInput and receives its edits back through an InverseBindingListener, so
 * the text field and the LiveData carry the same string. The button click validates that string
 * and either posts an error snackbar through the view model or starts linkDevice. Rebind requests,
 * pending checks and the lifecycle owner are shared with the included toolbar binding.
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
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.devicelink.DeviceLinkViewModel;
import ui.base2.SnackbarMessage;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;

public class NameFormBinding extends TextInputFormBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final TextInputEditText nameInput;
    public final FrameLayout imageView;
    public final View.OnClickListener handler0;
    /**
     * Copies each nameInput text change into resultLiveData. The edit is dropped when the view
     * model or resultLiveData is null.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(nameInput);
            DeviceLinkViewModel viewModel = NameFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                MutableLiveData<String> resultLiveData = viewModel.getResultLiveData();
                boolean resultLiveDataJavaLangObjectNull = false;

                resultLiveDataJavaLangObjectNull = (resultLiveData) != (null);
                if (resultLiveDataJavaLangObjectNull) {

                    resultLiveData.setValue(((String) (value)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 toolbar, 0x2 resultLiveData, 0x4 view model, 0x8 full rebind. All bits stay set
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.name, 7);
    }

    public NameFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NameFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 toolbar binding, 1 resultLiveData.
        super(bindingComponent, root, 2, ((FormToolbarBinding2) bindings[4]), ((ImageView) bindings[5]), ((TextInputLayout) bindings[7]), ((Button) bindings[1]), ((TextView) bindings[6]));
        // Marks actionBar as contained, so its rebind requests go through this binding.
        setContainedBinding(this.actionBar);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.nameInput = ((TextInputEditText) bindings[2]);
        this.nameInput.setTag(null);
        this.imageView = ((FrameLayout) bindings[3]);
        this.imageView.setTag(null);

        this.button.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Callback id 1 sends the button click to _internalCallbackOnClick.
        this.handler0 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(DeviceLinkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View sourceView) {
        DeviceLinkViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The null flag below is reused: after the blank check, it means the value is non-null
            // and not blank.
            CharSequence viewModelValue = viewModel.getResultLiveData().getValue();
            boolean viewModelValueJavaLangObjectNull = false;

            viewModelValueJavaLangObjectNull = (viewModelValue) != (null);
            if (viewModelValueJavaLangObjectNull) {
                boolean viewModelValueIsBlank = false;

                // Example: null or "   " leaves the flag false and posts error_mandatory_field as
                // an ERROR snackbar, while "abc" goes to linkDevice.
                viewModelValueIsBlank = kotlin.text.StringsKt.isBlank(viewModelValue);
                viewModelValueJavaLangObjectNull = !(viewModelValueIsBlank);
            }
            if (!(viewModelValueJavaLangObjectNull)) {

                viewModel.sendUiMessage(new SnackbarMessage(R.string.error_mandatory_field, SnackbarMessage.Severity.ERROR, 0));
            } else {
                // Runs LinkDeviceCoroutine with the view model's exceptionHandler.
                viewModel.linkDevice();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> resultLiveData = null;
        java.lang.String dialogMessage = null;
        DeviceLinkViewModel viewModel = NameFormBinding.this.viewModel;

        // 0xe means resultLiveData changed, the view model was replaced, or a full rebind is
        // pending. Re-registering slot 1 follows the current view model's LiveData, or drops the
        // observer when there is none.
        if ((dirtyFlags & 0xeL) != 0) {
            resultLiveData = viewModel != null ? viewModel.getResultLiveData() : null;
            updateLiveDataRegistration(1, resultLiveData);
            dialogMessage = (resultLiveData) != (null) ? resultLiveData.getValue() : null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // setText skips text that already matches, so the watcher's own edit written back
            // doesn't reset the cursor.
            TextViewBindingAdapter.setText(this.nameInput, dialogMessage);
        }
        // On a full rebind only, attaches the watcher and the click handler and passes a constant
        // false for imageView to setInvisibleViewGone.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameWatcher);
            ViewBindingAdapters.setInvisibleViewGone(this.imageView, false);
            this.button.setOnClickListener(this.handler0);
        }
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
            // 0x8 is in both masks in executeBindings, so everything is rebound, and the included
            // toolbar is invalidated as well.
            mDirtyFlags = 0x8L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, java.lang.Object obj, int fieldId) {
        switch (id) {
            case 0: {
                return onChangeToolbarBinding((FormToolbarBinding2) obj, fieldId);
            }
            case 1: {
                return onChangeViewModelResultLiveData((MutableLiveData<String>) obj, fieldId);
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

    /**
     * fieldId 0 means resultLiveData itself emitted a value.
     */
    private boolean onChangeViewModelResultLiveData(MutableLiveData<String> ViewModelResultLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding so its LiveData observers become active as
        // well.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((DeviceLinkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
