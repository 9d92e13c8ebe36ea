/*
 * Binds a user-id entry screen to a UserIdViewModel kept in AbstractBindingBase's untyped
 * viewModel slot. The user id is two-way bound to an input, an Integer error resource drives the
 * input layout's error, and a Boolean sets a container's visibility. Live-data changes and
 * setVariable set bits in a shared dirtyFlags mask, and executeBindings consumes the mask and
 * updates only the affected views. A single click listener runs the submit check.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import adapters.ViewBindingAdapters;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login2.UserIdViewModel;

public class ProfileSetupBinding
    extends AbstractBindingBase
    implements ClickListener.ClickCallback {
    /**
     * Views found by id rather than by binding tag, mapped to their index in the bindings array:
     * toolbar to 5 and intro to 6.
     */
    public static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    static {
        // views reached by id only, mapped to their binding index
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.intro, 6);
    }

    /**
     * Writes userIdInput's text into viewModel.userId, and does nothing without a view model or
     * that live data.
     */
    public InverseBindingListener appuserprofileProfileSetupViewModelUserIdandroidText =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                String lradapterviewadaptersgetTextGetAdapterText =
                    TextViewBindingAdapter.getTextString(ProfileSetupBinding.this.userIdInput);
                UserIdViewModel viewModel = (UserIdViewModel) ProfileSetupBinding.this.viewModel;
                boolean viewModelJavaLangObjectNull =
                    (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {
                    MutableLiveData<String> liveData = viewModel.userId;
                    boolean liveDataJavaLangObjectNull =
                        (liveData) != (null);
                    if(liveDataJavaLangObjectNull) {
                        liveData.setValue(lradapterviewadaptersgetTextGetAdapterText);
                    }
                }
            }
        };
    // one bit per observed live data (0x1-0x4), then the view model (0x8) and the initial binding (0x10)
    public long dirtyFlags =
        -1L;
    public final TextInputEditText userIdInput;
    public final FrameLayout containerLayout;
    public final View.OnClickListener submitButtonandroidViewViewOnClickListener;

    /**
     * mapBindings also receives sViewsWithIds here, which fills slots 5 and 6.
     */
    public ProfileSetupBinding(DataBindingComponent bindingComponent, View view) {
        this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                7,
                null,
                sViewsWithIds));
    }

    private ProfileSetupBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // A localFieldCount of 3 matches local ids 0 to 2. bindings[3] goes to primaryView, [1] to
        // secondaryView, [6] to tertiaryView and [5] to extraView, and the casts below rely on
        // that mapping.
        super(bindingComponent, view, 3
                , (android.widget.Button) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                );
        ((Button) this.primaryView).setTag(null);
        ((TextInputLayout) this.secondaryView).setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tags are cleared only on views that were found through binding tags; the toolbar and
        // intro slots, matched by id, are left untouched.
        this.userIdInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.userIdInput.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[4];
        this.containerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        this.submitButtonandroidViewViewOnClickListener = new ClickListener(this, 1);
        // Sets the mask to 0x10, the full-invalidation bit in this class, and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id of the view model
        if (16 == variableId) {
            // A wrong type fails the cast before the 0x8 bit is set.
            this.viewModel = (UserIdViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Local ids to bits: 0 isUserIdValid to 0x1, 1 userIdError to 0x2, 2 userId to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUserIdValid((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserIdError((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUserId((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelIsUserIdValid(MutableLiveData<java.lang.Boolean> ViewModelIsUserIdValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIdError(MutableLiveData<java.lang.Integer> ViewModelUserIdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserId(MutableLiveData<String> ViewModelUserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so changes arriving mid-pass set bits for the next
            // pass.
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelUserIdErrorJavaLangObjectNullViewModelUserIdErrorGet = null;
        boolean booleanViewModelIsUserIdValidGetViewModelIsUserIdValidGetJavaLangObjectNull =
            false;
        UserIdViewModel viewModel = (UserIdViewModel) this.viewModel;
        java.lang.Boolean viewModelIsUserIdValidJavaLangObjectNullViewModelIsUserIdValidGet = null;
        MutableLiveData<java.lang.Boolean> viewModelIsUserIdValid = null;
        String viewModelUserIdJavaLangObjectNullViewModelUserIdGet = null;
        MutableLiveData<java.lang.Integer> viewModelUserIdError = null;
        MutableLiveData<String> viewModelUserId = null;

        // 0x1f covers every bit, and each inner mask adds 0x8 and 0x10 to one field bit. Example:
        // setVariable with a new view model sets 0x8, which is in 0x19, 0x1a and 0x1c, so all
        // three live data are re-read and re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isUserIdValid
                    viewModelIsUserIdValid = viewModel.isUserIdValid;
                }
                updateLiveDataRegistration(0, viewModelIsUserIdValid);
                // safeUnbox below turns a missing value into false, so with no view model or no
                // value yet, setVisible receives false.
                if (viewModelIsUserIdValid != null) {
                    // read viewModel.isUserIdValid.getValue()
                    viewModelIsUserIdValidJavaLangObjectNullViewModelIsUserIdValidGet = viewModelIsUserIdValid.getValue();
                }
                // read safeUnbox(viewModel.isUserIdValid.getValue())
                booleanViewModelIsUserIdValidGetViewModelIsUserIdValidGetJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelIsUserIdValidJavaLangObjectNullViewModelIsUserIdValidGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userIdError
                    viewModelUserIdError = viewModel.userIdError;
                }
                updateLiveDataRegistration(1, viewModelUserIdError);
                if (viewModelUserIdError != null) {
                    // read viewModel.userIdError.getValue()
                    viewModelUserIdErrorJavaLangObjectNullViewModelUserIdErrorGet = viewModelUserIdError.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userId
                    viewModelUserId = viewModel.userId;
                }
                updateLiveDataRegistration(2, viewModelUserId);
                if (viewModelUserId != null) {
                    // read viewModel.userId.getValue()
                    viewModelUserIdJavaLangObjectNullViewModelUserIdGet = viewModelUserId.getValue();
                }
            }
        }
        // Only on full invalidation are the submit listener and the userId text watcher attached.
        if ((dirtyFlags & 0x10L) != 0) {
            ((Button) this.primaryView).setOnClickListener(this.submitButtonandroidViewViewOnClickListener);
            TextViewBindingAdapter.setTextWatcher(this.userIdInput, null, null, null, this.appuserprofileProfileSetupViewModelUserIdandroidText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setErrorRes(((com.google.android.material.textfield.TextInputLayout) this.secondaryView), viewModelUserIdErrorJavaLangObjectNullViewModelUserIdErrorGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setText ignores unchanged text, so echoes from the text watcher do not reset the
            // cursor.
            TextViewBindingAdapter.setText(this.userIdInput, viewModelUserIdJavaLangObjectNullViewModelUserIdGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs when bit 0x1, the view-model bit or the full-invalidation bit is set, and
            // passes the unboxed flag computed above.
            ViewBindingAdapters.setVisible(this.containerLayout, booleanViewModelIsUserIdValidGetViewModelIsUserIdValidGetJavaLangObjectNull);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        UserIdViewModel viewModel = (UserIdViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.userId.getValue()
        java.lang.String viewModelUserIdGetJavaLangObjectNull = null;

        // sourceId is not checked; this class creates only one ClickListener, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The error is cleared before the check, so each tap drops any previous error.
            viewModel.userIdError.setValue(((java.lang.Integer) (null)));
            viewModelUserIdGetJavaLangObjectNull = viewModel.userId.getValue();
            // A null user id counts as empty here.
            if ((viewModelUserIdGetJavaLangObjectNull == null ? "" : viewModelUserIdGetJavaLangObjectNull).length() != 0) {
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
            // Reached when the user id is null or empty, and sets error_mandatory_field.
            viewModel.userIdError.setValue(R.string.error_mandatory_field);
        }
    }
}
