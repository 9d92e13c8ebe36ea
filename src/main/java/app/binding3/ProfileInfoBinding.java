/*
 * Binds a profile screen that shows a user's email, first and last name, location and two phone
 * numbers, and starts navigation when a row is tapped. The view model's user LiveData feeds
 * executeBindings, which registers it for change tracking and copies six User fields into text
 * views. Each row has a ClickListener with a fixed id that calls back into
 * _internalCallbackOnClick. That method reads the current user and passes a target screen to
 * navigateToFragmentWithDefaults with the view model's navigation channel. The included toolbar
 * binding follows this one for invalidation, pending checks, lifecycle owner and execution.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.user.model.User;
import app.util.UiExtensionsKt;
import app.profile.model.ProfileField;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import app.util2.EditUserFragment;
import app.util2.ModifyPwdFragment;
import app.util2.ProfileUserInfoViewModel;

import com.beltarex.bravoto.R;

public class ProfileInfoBinding
        extends AbstractDetailBinding
        implements ClickListener.ClickCallback {

    /**
     * Describes the single include: slot 14 of the 15-slot bindings array is filled from the
     * global_toolbar layout found under the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public final LinearLayout firstNameRow;
    public final LinearLayout phone2Row;
    public final LinearLayout locationRow;
    public final LinearLayout lastNameRow;
    public final LinearLayout emailRow;
    public final LinearLayout editRow;
    public final LinearLayout phoneRow;
    /**
     * Listener ids are 1 first name, 2 last name, 3 email, 4 edit, 5 phone, 6 second phone and 7
     * location. _internalCallbackOnClick switches on these ids.
     */
    public final View.OnClickListener phone2Listener;
    public final View.OnClickListener locationListener;
    public final View.OnClickListener editListener;
    public final View.OnClickListener phoneListener;
    public final View.OnClickListener lastNameListener;
    public final View.OnClickListener emailListener;
    public final View.OnClickListener firstNameListener;

    /**
     * Bits are 1 for toolbar changed, 2 for user LiveData changed, 4 for view model replaced and 8
     * for full refresh. The constructor's invalidateAll sets the value to 8.
     */
    public long dirtyFlags = -1L;

    public ProfileInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        15,
                        INCLUDES,
                        null
                )
        );
    }

    private ProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fieldCount 2 gives two observed slots: 0 for the included toolbar binding and 1 for the
        // user LiveData, matching the cases in onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (ToolbarBinding) bindings[14],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[13],
                (TextView) bindings[9],
                (TextView) bindings[11]
        );

        // Registers the include as contained by this binding. A null include is skipped.
        ViewDataBinding toolbarInclude = includedBinding;
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }

        titleView.setTag(null);
        subtitleView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);

        ((CoordinatorLayout) bindings[0]).setTag(null);

        // The rows come from slots 1, 3, 5, 7, 8, 10 and 12. The text views passed to super come
        // from slots 2, 4, 6, 9, 11 and 13.
        firstNameRow = (LinearLayout) bindings[1];
        firstNameRow.setTag(null);

        phone2Row = (LinearLayout) bindings[10];
        phone2Row.setTag(null);

        locationRow = (LinearLayout) bindings[12];
        locationRow.setTag(null);

        lastNameRow = (LinearLayout) bindings[3];
        lastNameRow.setTag(null);

        emailRow = (LinearLayout) bindings[5];
        emailRow.setTag(null);

        editRow = (LinearLayout) bindings[7];
        editRow.setTag(null);

        phoneRow = (LinearLayout) bindings[8];
        phoneRow.setTag(null);

        hintView.setTag(null);
        footerView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Each listener carries its id. A click on its row calls _internalCallbackOnClick with
        // that id and the clicked view.
        phone2Listener = new ClickListener(this, 6);
        locationListener = new ClickListener(this, 7);
        editListener = new ClickListener(this, 4);
        phoneListener = new ClickListener(this, 5);
        lastNameListener = new ClickListener(this, 2);
        emailListener = new ClickListener(this, 3);
        firstNameListener = new ClickListener(this, 1);

        // Marks everything dirty, so the first pass sets all six texts and attaches all seven row
        // listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(ProfileUserInfoViewModel
                                     profileViewModel) {
        this.viewModel = profileViewModel;

        synchronized (this) {
            // Bit 4 lies inside mask 14, so the next pass re-reads the user LiveData from the new
            // view model and re-registers it.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    // Dispatches row clicks by listener id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        ProfileUserInfoViewModel vm = null;

        // localize variables for thread safety
        switch (sourceId) {
            // Each case reads viewModel at click time and does nothing if it is null.
            case 1: {
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    // A click before the user LiveData holds a value throws here instead of
                    // navigating.
                    Intrinsics.checkNotNull(userValue);
                    // Opens the edit screen for one field of the current user. The other edit
                    // cases differ only in the ProfileField they pass.
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.FIRST_NAME), false, 4
                    );
                }
            }
            break;
            case 2: {
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    Intrinsics.checkNotNull(userValue);
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.LAST_NAME), false, 4
                    );
                }
            }
            break;
            case 3: {
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    Intrinsics.checkNotNull(userValue);
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.EMAIL), false, 4
                    );
                }
            }
            break;
            // The edit row opens the password screen with no arguments and never reads the user.
            case 4:
                vm = viewModel;
                if (vm != null) {
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(ModifyPwdFragment.class),
                            null, false, 6
                    );
                }
                break;
            case 5:
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    Intrinsics.checkNotNull(userValue);
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.PHONE), false, 4
                    );
                }
                break;
            case 6:
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    Intrinsics.checkNotNull(userValue);
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.PHONE2), false, 4
                    );
                }
                break;
            case 7:
                vm = viewModel;
                if (vm != null) {
                    Object userValue = vm.getUserLiveData().getValue();
                    Intrinsics.checkNotNull(userValue);
                    UiExtensionsKt.navigateToFragmentWithDefaults(
                            vm.getNavigationChannel(),
                            Reflection.getOrCreateKotlinClass(EditUserFragment.class),
                            EditUserFragment.createArguments((User) userValue, ProfileField.LOCATION), false, 4
                    );
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String userEmail = null;
        String userLocation = null;
        String userPhoneSecondary = null;
        String userFirstName = null;
        String userPhonePrimary = null;
        String userLastName = null;

        ProfileUserInfoViewModel vm = viewModel;

        // Mask 14 is bits 2, 4 and 8: a user LiveData change, a new view model, or a full refresh.
        // With no view model, the registration is cleared and all six fields stay null, so each
        // text is set to null.
        if ((dirty & 14L) != 0L) {
            // Observe the user LiveData and derive the fields from it
            final LiveData userData = vm != null ? vm.getUserLiveData() : null;

            // Register the LiveData for change tracking
            updateLiveDataRegistration(1, userData);

            // Extract values from User
            final User user = userData != null ? (User) userData.getValue() : null;
            // A LiveData that has no value yet also leaves all six fields null.
            if (user != null) {
                userEmail = user.getEmail();
                userLocation = user.getLocation();
                userPhoneSecondary = user.getPhoneNumber2();
                userFirstName = user.getFirstName();
                userPhonePrimary = user.getPhoneNumber();
                userLastName = user.getLastName();
            }
        }

        // UI update block guarded by the user dirty bits
        if ((dirty & 14L) != 0L) {
            TextViewBindingAdapter.setText(titleView, userEmail);
            TextViewBindingAdapter.setText(subtitleView, userFirstName);
            TextViewBindingAdapter.setText(labelView, userLastName);
            TextViewBindingAdapter.setText(valueView, userLocation);
            TextViewBindingAdapter.setText(hintView, userPhonePrimary);
            TextViewBindingAdapter.setText(footerView, userPhoneSecondary);
        }

        // Click listeners setup
        if ((dirty & 8L) != 0L) {
            // The listeners are final, so they only need attaching on a full refresh, which is bit
            // 8.
            firstNameRow.setOnClickListener(firstNameListener);
            phone2Row.setOnClickListener(phone2Listener);
            locationRow.setOnClickListener(locationListener);
            lastNameRow.setOnClickListener(lastNameListener);
            emailRow.setOnClickListener(emailListener);
            editRow.setOnClickListener(editListener);
            phoneRow.setOnClickListener(phoneListener);
        }

        // Delegate to included toolbar binding for its internal updates
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Also reports pending work when only the toolbar binding has some, even if this binding's
        // mask is clear.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // A full refresh here also forces the toolbar binding to redo all its bindings.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Only a fieldId of 0 marks a slot dirty. Any other id returns false and leaves the mask
        // untouched; slot 0, the toolbar, sets bit 1.
        switch (localFieldId) {
            case 0: {
                ToolbarBinding toolbar = (ToolbarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) object;
                // Slot 1 is the user LiveData. Setting bit 2 makes the next pass re-read and
                // redraw all six fields.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same owner, because LiveData bindings only update while a
        // lifecycle owner is set.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(
            int variableId,
            Object variable
    ) {
        boolean variableSet = true;
        // 16 is the id that setViewModel announces through notifyPropertyChanged.
        if (16 == variableId) {
            setViewModel((ProfileUserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // Sized to match the 15 slots passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(
                0,
                new String[]{"global_toolbar"},
                new int[]{14},
                new int[]{R.layout.global_toolbar}
        );
    }
}
