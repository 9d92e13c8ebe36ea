/*
 * Binds the edit-user layout to a ProfileViewModel in both directions. Text typed into nameInput
 * is pushed into the model's getMessageLiveData through nameTextWatcher. executeBindings pulls the
 * loading flag, the text, the focused ProfileField and an error resource from four LiveData values
 * and applies them to the views. Each of those LiveData, the toolbar include and setViewModel sets
 * its own bit in dirtyFlags, and executeBindings uses bit masks to refresh only the views that
 * depend on the set bits. A tap on the save button reaches _internalCallbackOnClick, which
 * validates the text, builds an updated User and either saves it or reports that nothing changed.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ui.base2.SnackbarMessage;
import app.profile.model.ProfileField;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import adapters.ViewBindingAdapters;
import app.user.model.User;
import app.util2.ProfileViewModel;
import app.util2.SaveProfileAction;

import com.beltarex.bravoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileBindingImpl
extends ProfileBindingBase
implements ClickListener.ClickCallback {
    /**
     * There are eight binding slots: 0 is the root CoordinatorLayout, 1 to 5 are the tagged views
     * cast in the constructor, 6 is the global_toolbar include and 7 is the ConstraintLayout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUTS = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public InverseBindingListener nameTextWatcher;
    /**
     * Bit meanings: 1 toolbar, 2 loading, 4 text, 8 focused field, 16 error resource, 32 view
     * model replaced, 64 full invalidate. After construction the value is changed only inside
     * synchronized (this) blocks.
     */
    public long dirtyFlags;
    public final FrameLayout progressContainer;
    public final View.OnClickListener saveClickListener;

    static {
        // The include sits under view 0 and takes binding slot 6, which the constructor casts to
        // ToolbarBinding.
        INCLUDE_LAYOUTS.setIncludes(0, new String[]{"global_toolbar"}, new int[]{6}, new int[]{R.layout.global_toolbar});
        // The ConstraintLayout carries no binding tag, so it is found by its id and stored in slot
        // 7.
        VIEW_ID_MAP.put(R.id.constraintLayout, 7);
    }

    public ProfileBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDE_LAYOUTS, VIEW_ID_MAP));
    }

    private ProfileBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount is 5 because five observables can be watched. Local id 0 is the toolbar,
        // and ids 1 to 4 are the loading, text, field and error LiveData registered in
        // executeBindings.
        super((Object)component, view, 5, (ToolbarBinding)bindings[6], (Button)bindings[4], (ConstraintLayout)bindings[7], (TextInputEditText)bindings[2], (Button)bindings[3], (TextInputLayout)bindings[1]);
        // This is the view-to-model half of the two-way text binding: it stores the current text
        // in the model's getMessageLiveData and does nothing while the model or that LiveData is
        // null. Setting the value notifies local field 2, which sets bit 4 and schedules the text
        // to be written back to nameInput.
        this.nameTextWatcher = new InverseBindingListener(){

            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(ProfileBindingImpl.this.nameInput);
                ProfileViewModel profileViewModel = ProfileBindingImpl.this.viewModel;
                boolean hasViewModel = profileViewModel != null;
                if (hasViewModel) {
                    MutableLiveData<String> nameLiveData = profileViewModel.getMessageLiveData();
                    boolean hasNameLiveData = nameLiveData != null;
                    if (hasNameLiveData) {
                        nameLiveData.setValue(text);
                    }
                }
            }
        };
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only bit 64.
        this.dirtyFlags = -1L;
        // Registers the include as a child binding of this one.
        ViewDataBinding toolbar = this.includedToolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        // Clearing the binding tags marks these views as processed. The root view instead gets
        // this binding under R.id.dataBinding, which lets DataBindingUtil find it again from the
        // view.
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        ((CoordinatorLayout)bindings[0]).setTag(null);
        this.progressContainer = (FrameLayout)bindings[5];
        this.progressContainer.setTag(null);
        this.locationButton.setTag(null);
        this.inputLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is handed back as sourceId to _internalCallbackOnClick. The listener is
        // attached to saveButton only when bit 64 is processed.
        this.saveClickListener = new ClickListener(this, 1);
        // Sets bit 64 so the first executeBindings installs the listeners and reads every
        // LiveData.
        invalidateAll();
    }

    /**
     * Bit 32 is in every read mask (98, 100, 104, 112), so a new model makes the next pass
     * re-register and re-read all four LiveData values. Id 16 is the same variable id that
     * setVariable accepts.
     */
    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Handles saveButton taps; sourceId is not consulted. Nothing happens without a view model.
     * The old error is cleared first, so text that passes the check leaves no error showing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ProfileViewModel profileViewModel = this.viewModel;
        boolean valid = true;
        if (profileViewModel != null) {
            profileViewModel.getMessageResId().setValue(null);
            String value = (String)profileViewModel.getMessageLiveData().getValue();
            if (value == null) {
                value = "";
            }
            // isBlank treats whitespace-only text as empty: for "  " the mandatory-field error is
            // set and nothing is saved. Text that passes is stored without trimming.
            if (StringsKt.isBlank(value)) {
                profileViewModel.getMessageResId().setValue(R.string.profile_mandatory_field);
                valid = false;
            }
            if (valid) {
                ProfileField profileField = profileViewModel.getFocusedField().getValue();
                User updatedUser;
                // The key is the ProfileField ordinal plus one, or -1 when no field is focused, so
                // case 1 is the enum's first constant. Each case copies the current User and
                // replaces one field with the entered text. The sixth case also takes latitude and
                // longitude from the model instead of from the user.
                switch (profileField == null ? -1 : profileField.ordinal() + 1) {
                    case 1: {
                        User currentUser = profileViewModel.getCurrentUser();
                        // A null user throws UninitializedPropertyAccessException naming user. The
                        // throw null after it is never reached, because that Intrinsics call
                        // always throws.
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), value, currentUser.getLastName(), currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), currentUser.getPhoneNumber2(), currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                    case 2: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), value, currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), currentUser.getPhoneNumber2(), currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                    case 3: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), currentUser.getLastName(), value, currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), currentUser.getPhoneNumber2(), currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                    case 4: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), currentUser.getLastName(), currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), value, currentUser.getPhoneNumber2(), currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                    case 5: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), currentUser.getLastName(), currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), value, currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                    case 6: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), currentUser.getLastName(), currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), currentUser.getPhoneNumber2(), value, currentUser.getPendingIds(), profileViewModel.getLatitude().getValue(), profileViewModel.getLongitude().getValue());
                        break;
                    }
                    // With no focused field, the copy carries every value across unchanged.
                    default: {
                        User currentUser = profileViewModel.getCurrentUser();
                        if (currentUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        updatedUser = currentUser.copy(currentUser.getId(), currentUser.getFirstName(), currentUser.getLastName(), currentUser.getEmail(), currentUser.getUnreadNotifications(), currentUser.getEnabled(), currentUser.getPhoneNumber(), currentUser.getPhoneNumber2(), currentUser.getLocation(), currentUser.getPendingIds(), currentUser.getLat(), currentUser.getLon());
                        break;
                    }
                }
                User currentUser = profileViewModel.getCurrentUser();
                if (currentUser == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // Equal users produce only a short INFO snackbar; any difference goes to
                // saveProfile. For example, entering the value that the replaced field already
                // holds leaves the copy equal, so nothing is saved.
                if (Intrinsics.areEqual(currentUser, updatedUser)) {
                    profileViewModel.sendUiMessage(new SnackbarMessage("Non sono state apportate modifiche", SnackbarMessage.Severity.INFO, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT));
                } else {
                    profileViewModel.saveProfile(updatedUser);
                }
            }
        }
    }

    /**
     * Each onChange helper sets its bit only for fieldId 0, the whole-object change, and returns
     * true so a rebind is scheduled; other field ids return false. The toolbar maps to bit 1.
     */
    private boolean onChangeIncludedToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The error-resource LiveData, local field 4, maps to bit 16.
     */
    private boolean onChangeViewModelLvInputError(MutableLiveData<Integer> inputError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * The loading LiveData, local field 1, maps to bit 2.
     */
    private boolean onChangeViewModelLvLoading(MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The text LiveData, local field 2, maps to bit 4.
     */
    private boolean onChangeViewModelLvNameInput(MutableLiveData<String> nameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The focused-field LiveData, local field 3, maps to bit 8.
     */
    private boolean onChangeViewModelProfileFieldMode(MutableLiveData<ProfileField> fieldMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets fresh bits and causes another pass instead of being lost. Each mask pairs one source
     * bit with bits 32 and 64. For example, a loading change alone (flags 2) matches only 98, so
     * only the progress container is updated.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel profileViewModel = this.viewModel;
        boolean loading;
        String nameText;
        boolean locationMode;
        Integer inputError;
        int hintRes;
        // 126 covers every bit except the toolbar's. When only bit 1 is set, every view update
        // below is skipped and only the include is rebound.
        if ((flags & 126L) != 0L) {
            if ((flags & 98L) != 0L) {
                LiveData loadingData = profileViewModel != null ? profileViewModel.isLoading() : null;
                // Moves the observer for local field 1 to the current model's LiveData, or drops
                // it when that is null.
                this.updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a null Boolean into false, which hides the progress container.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean)loadingData.getValue() : null);
            } else {
                loading = false;
            }
            if ((flags & 100L) != 0L) {
                LiveData nameData = profileViewModel != null ? profileViewModel.getMessageLiveData() : null;
                this.updateLiveDataRegistration(2, nameData);
                if (nameData != null) {
                    nameText = (String)nameData.getValue();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            if ((flags & 104L) != 0L) {
                LiveData fieldData = profileViewModel != null ? profileViewModel.getFocusedField() : null;
                this.updateLiveDataRegistration(3, fieldData);
                ProfileField profileField;
                if (fieldData != null) {
                    profileField = (ProfileField)fieldData.getValue();
                } else {
                    profileField = null;
                }
                // Without a focused field the hint resource is 0 and the location button is
                // hidden. The button shows only for ProfileField.LOCATION.
                hintRes = profileField != null ? profileField.getNameRes() : 0;
                locationMode = profileField == ProfileField.LOCATION;
            } else {
                locationMode = false;
                hintRes = 0;
            }
            if ((flags & 112L) != 0L) {
                LiveData errorData = profileViewModel != null ? profileViewModel.getMessageResId() : null;
                this.updateLiveDataRegistration(4, errorData);
                if (errorData != null) {
                    inputError = (Integer)errorData.getValue();
                } else {
                    inputError = null;
                }
            } else {
                inputError = null;
            }
        } else {
            inputError = null;
            nameText = null;
            loading = false;
            locationMode = false;
            hintRes = 0;
        }
        // Bit 64 is set only by invalidateAll, so the click listener and the text watcher are
        // installed once per full invalidation, not on every pass.
        if ((flags & 64L) != 0L) {
            this.saveButton.setOnClickListener(this.saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameTextWatcher);
        }
        if ((flags & 100L) != 0L) {
            // Runs when the text LiveData or the model changed. This is the model-to-view half of
            // the two-way binding.
            TextViewBindingAdapter.setText(this.nameInput, nameText);
        }
        if ((flags & 98L) != 0L) {
            ViewBindingAdapters.setVisible(this.progressContainer, loading);
        }
        if ((flags & 104L) != 0L) {
            ViewBindingAdapters.setVisible(this.locationButton, locationMode);
            this.inputLayout.setHint(hintRes);
        }
        if ((flags & 112L) != 0L) {
            ViewBindingAdapters.setErrorRes(this.inputLayout, inputError);
        }
        // The include is flushed on every pass, even when none of this binding's bits were set.
        executeBindingsOn(this.includedToolbar);
    }

    /**
     * Reports pending work when any of this binding's bits is set, or when the toolbar include has
     * pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The flags are replaced with 64 rather than ORed, which is enough because 64 is in every
     * mask. The include is invalidated too, so both refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change by local field id to the matching helper. Id 0 falls through the empty case
     * to the toolbar handler, and unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeViewModelLvInputError((MutableLiveData<Integer>)observable, fieldId);
            }
            case 3: {
                return this.onChangeViewModelProfileFieldMode((MutableLiveData<ProfileField>)observable, fieldId);
            }
            case 2: {
                return this.onChangeViewModelLvNameInput((MutableLiveData<String>)observable, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLvLoading((MutableLiveData<Boolean>)observable, fieldId);
            }
            case 0: 
        }
        return this.onChangeIncludedToolbar((ToolbarBinding)observable, fieldId);
    }

    /**
     * Forwarding the owner lets the include observe its own LiveData with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedToolbar.setLifecycleOwner(owner);
    }

    /**
     * Only variable id 16, the view model, is accepted; the cast throws ClassCastException if the
     * value is of another type. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            this.setViewModel((ProfileViewModel)variable);
            return true;
        }
        return false;
    }
}
