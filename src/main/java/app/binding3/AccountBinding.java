/*
 * Binds a SettingsViewModel to the account screen. setViewModel stores the model and flags a
 * rebind. executeBindings then reads the model's authenticated, user, navigation event, app name,
 * refreshing and powered-by LiveData, and registers each one in a fixed slot so that later changes
 * come back through onFieldChange as dirty bits. It pushes the results into group visibility, the
 * user header, the badge count and the detail item before running the three included bindings.
 * Click listeners keep no state: each click reads the current view model and asks it to navigate,
 * open a URL or show a logout dialog.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.ducklib.base.ui.list.OneLineListItem;
import com.beltarex.ducklib.base.ui.list.PoweredByBeltaRexView;
import com.beltarex.ducklib.base.ui.list.TwoLinesListItem;
import com.beltarex.bravoto.R;
import com.beltarex.bravoto.auth.BravoToAuthActivity;

import kotlin.jvm.internal.Reflection;
import androidx.core.os.BundleKt;

import java.util.Objects;

import adapters.ViewBindingAdapters;
import ui.base.BaseViewModel;
import callback.ClickListener;
import ui.base2.AlertMessage;
import app.user.model.User;
import app.util.UiExtensionsKt;
import app.util2.ModifyPwdFragment;
import app.util2.NoOpAction;
import app.util2.SettingsViewModel;
import app.util2.ProfileUserInfoFragment;
import app.util2.UserSyncAction;

/**
 * Settings/account screen binding. Each LiveData read in executeBindings() maps to one dirty bit, and each view
 * is updated only when a bit it depends on is set. Clicks from seven list entries go through
 * _internalCallbackOnClick by id.
 */
public class AccountBinding extends SettingsBindingBase implements ClickListener.ClickCallback {

    /**
     * The 19 matches the view slot count given to mapBindings; each include's entry is keyed by
     * the slot of its parent layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray viewIdMap;

    static {
        // The toolbar include takes slot 11, which the constructor casts to ToolbarBinding.
        // The user data and notification includes take slots 12 and 13.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"global_toolbar"}, new int[]{11}, new int[]{R.layout.global_toolbar});
        // Slot 1, the ConstraintLayout passed as rootLayout, is the parent of these two includes,
        // while slot 0, the CoordinatorLayout root, holds the toolbar include.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"view_user_data", "view_notification"}, new int[]{12, 13}, new int[]{R.layout.view_user_data, R.layout.view_notification});
        // Slots 14 to 18 are found by view id rather than by binding tag: the rect0, rect1 and
        // rect2 Views and the two Barriers passed to the base constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rect0, 14);
        viewIdMap.put(R.id.barrier1, 15);
        viewIdMap.put(R.id.rect1, 16);
        viewIdMap.put(R.id.barrier, 17);
        viewIdMap.put(R.id.rect2, 18);
    }

    /**
     * Bit layout: 0x1 showSection, 0x4 userData, 0x10 targetClass, 0x40 detailText, 0x80
     * overlayVisible and 0x100 showDetail (local field ids 0, 2, 4, 6, 7, 8). 0x2, 0x8 and 0x20
     * are the toolbar, header and switch bindings (ids 1, 3, 5). 0x200 is a new view model, 0x400
     * a full rebind, and 0x800 and 0x1000 are set only inside executeBindings(). The -1 start value is replaced
     * by invalidateAll() in the constructor.
     */
    public long dirtyFlags = -1;

    public AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 19-entry array, indexed by slot,
        // that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDED_LAYOUTS, viewIdMap));
    }

    private AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 matches local field ids 0 to 8 handled in onFieldChange().
        super(bindingComponent, root, 9, (ToolbarBinding) bindings[11], (Group) bindings[8], (Barrier) bindings[17], (Barrier) bindings[15], (ConstraintLayout) bindings[1], (PoweredByBeltaRexView) bindings[7], (ActionRowBinding) bindings[12], (OneLineListItem) bindings[3], (OneLineListItem) bindings[2], (ChipCountBinding) bindings[13], (OneLineListItem) bindings[4], (View) bindings[14], (View) bindings[16], (View) bindings[18], (OneLineListItem) bindings[5], (Group) bindings[9], (TwoLinesListItem) bindings[6]);
        // setContainedBinding ties each include to this binding, so a rebind that the include
        // requests is routed through this parent.
        ViewDataBinding toolbarBinding = includedToolbar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

        // The binding tags were only needed by mapBindings to locate these views; clearing them
        // leaves each view's tag free.
        sectionGroup.setTag(null);
        rootLayout.setTag(null);
        poweredByView.setTag(null);
        ViewDataBinding headerBinding = headerItem;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        firstItem.setTag(null);
        secondItem.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);

        // Slot 10 is kept here rather than in the base class; executeBindings shows it while the
        // view model reports refreshing.
        contentFrame = (FrameLayout) bindings[10];
        contentFrame.setTag(null);

        ViewDataBinding switchBinding = switchItem;
        if (switchBinding != null) {
            setContainedBinding(switchBinding);
        }
        thirdItem.setTag(null);
        detailItem.setTag(null);
        footerGroup.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);

        // The second argument selects the case in _internalCallbackOnClick: 1 user data, 2 password, 3 logout,
        // 4 sign-in activity, 5 avatarUrl, 6 helpUrl, 7 settingsUrl. Each number must match its
        // case.
        this.onAvatarClick = new ClickListener(this, 5);
        this.onNotificationsClick = new ClickListener(this, 1);
        this.onLoginClick = new ClickListener(this, 4);
        this.onSettingsClick = new ClickListener(this, 7);
        this.onLogoutClick = new ClickListener(this, 3);
        this.onHelpClick = new ClickListener(this, 6);
        this.onPasswordClick = new ClickListener(this, 2);

        // Requests a full rebind so the first executeBindings() runs every block, including the one that
        // attaches click listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x400 rather than adding to them. Every mask in executeBindings() contains
     * 0x400, so nothing is skipped, and the included bindings get the same request.
     */
    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of dirtyFlags, so executeBindings never misses
        // bits that another thread sets between its read and its reset.
        synchronized (this) {
            dirtyFlags = 0x400L;
        }

        // Lets the executeBindingsOn calls at the end of the next pass rebind each include fully
        // as well.
        includedToolbar.invalidateAll();
        headerItem.invalidateAll();
        switchItem.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock; the includes are asked after it is released, and a
        // pending change in any one of them is enough.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        if (switchItem.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a change from registration slot localFieldId to dirty bit 1 << localFieldId; for
        // example, a new app name from slot 6 sets 0x40. Only fieldId 0 marks anything; it is the
        // data binding id for a whole-object change, which is how LiveData updates arrive. Any
        // other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                LiveData<?> liveData0 = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                ToolbarBinding object1 = (ToolbarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                MutableLiveData liveData2 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                ActionRowBinding object3 = (ActionRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                MutableLiveData liveData4 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                ChipCountBinding object5 = (ChipCountBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                MutableLiveData liveData6 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                MutableLiveData liveData7 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                MutableLiveData liveData8 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object v) {
        // Returns false for any variable id other than the view model, so the caller knows the
        // value was not taken; a value of the wrong type throws ClassCastException.
        boolean boolVar = true;

        // 16 is the id of the viewModel variable
        if (16 == variableId) {
            setViewModel((SettingsViewModel) v);
        } else {
            boolVar = false;
        }

        return boolVar;
    }

    /**
     * 0x200 appears in every LiveData mask in executeBindings(), so a new view model makes every block read
     * again from it. With a null model all values fall back to null, false or 0.
     */
    @Override
    public void setViewModel(SettingsViewModel v) {
        this.viewModel = v;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that its view model property changed, then schedules the
        // pass that reads the new model.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads the field once, so the whole pass works from one view model even if setViewModel
        // runs meanwhile.
        SettingsViewModel settingsViewModel = viewModel;
        // Each local keeps its hidden or empty default when its block is skipped. That does no
        // harm because every view update below uses the same mask as the read that feeds it. The
        // one exception, the authenticated value used for the detail item, is read again in the
        // 0x1000 block.
        Boolean nullValue = null;
        boolean viewModelEnableBackground = false;
        LiveData<Boolean> viewModelEnableBackground2 = null;
        Boolean invokeGetValue1 = null;
        boolean viewModelIsLoggedIn = false;
        String userCardSubtitle = null;
        int viewModelShowRewardsButton = 0;
        boolean artificialAnimalId = false;
        String viewModelProviderId = null;
        String viewModelEnableEnrollment = null;
        boolean userCard = false;
        boolean viewModelOverlayVisible = false;
        boolean invokeGetValue2 = false;

        // 0x7d5 is the union of the six read masks below, so a pass triggered only by include bits
        // 0x2, 0x8 or 0x20 reads nothing from the model.
        if ((dirtyFlags & 0x7d5L) != 0) {
            // The id passed to A must match the case in onFieldChange() that sets this block's bit (0 sets
            // 0x1). Otherwise changes to this LiveData would never mark the block.
            if ((dirtyFlags & 0x601L) != 0) {
                // With no model, passing null to the registration drops the previous observation
                // in slot 0, and the value falls through as null.
                viewModelEnableBackground2 = settingsViewModel != null ? settingsViewModel.getAuthenticated() : null;
                updateLiveDataRegistration(0, viewModelEnableBackground2);

                invokeGetValue1 = viewModelEnableBackground2 != null ? viewModelEnableBackground2.getValue() : null;
                viewModelEnableBackground = ViewDataBinding.safeUnbox(invokeGetValue1);

                // The footer flag is the inverse, so a null or false authenticated value hides
                // sectionGroup and shows footerGroup.
                viewModelIsLoggedIn = ViewDataBinding.safeUnbox(!viewModelEnableBackground);
            }

            if ((dirtyFlags & 0x604L) != 0) {
                LiveData viewModelUserData = settingsViewModel != null ? settingsViewModel.getUserState() : null;
                updateLiveDataRegistration(2, viewModelUserData);

                // A null user leaves name, email and count at null, null and 0, and the header is
                // hidden below.
                User usr = viewModelUserData != null ? (User) viewModelUserData.getValue() : null;
                if (usr != null) {
                    userCardSubtitle = usr.getFullName();
                    // The badge counts the user's pending notifications.
                    viewModelShowRewardsButton = usr.getPendingIds() != null ? usr.getPendingIds().size() : 0;
                    viewModelProviderId = usr.getEmail();
                }
                artificialAnimalId = usr != null;
            }

            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelEnableMax = settingsViewModel != null ? settingsViewModel.getNavigationEvent() : null;
                updateLiveDataRegistration(4, viewModelEnableMax);

                // Only whether a navigation event value is present matters here, not its content;
                // it decides whether secondItem is visible.
                userCard = (viewModelEnableMax != null ? viewModelEnableMax.getValue() : null) != null;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelEnableEnrollment2 = settingsViewModel != null ? settingsViewModel.getAppName() : null;
                updateLiveDataRegistration(6, viewModelEnableEnrollment2);

                viewModelEnableEnrollment = viewModelEnableEnrollment2 != null ? (String) viewModelEnableEnrollment2.getValue() : null;
            }

            if ((dirtyFlags & 0x680L) != 0) {
                LiveData viewModelEnableMax2 = settingsViewModel != null ? settingsViewModel.getRefreshing() : null;
                updateLiveDataRegistration(7, viewModelEnableMax2);

                // A missing or null refreshing value unboxes to false and hides contentFrame.
                viewModelOverlayVisible = ViewDataBinding.safeUnbox(viewModelEnableMax2 != null ? (Boolean) viewModelEnableMax2.getValue() : null);
            }

            // The 0x701 mask includes the authenticated bit 0x1, so this block also reruns when
            // sign-in state changes, since the detail item depends on both values.
            if ((dirtyFlags & 0x701L) != 0) {
                LiveData viewModelEnableEnrollment3 = settingsViewModel != null ? settingsViewModel.getShowPoweredBy() : null;
                updateLiveDataRegistration(8, viewModelEnableEnrollment3);

                Boolean showDetailValue = viewModelEnableEnrollment3 != null ? (Boolean) viewModelEnableEnrollment3.getValue() : nullValue;
                invokeGetValue2 = ViewDataBinding.safeUnbox(showDetailValue);

                if ((dirtyFlags & 0x701L) != 0) {
                    // Marks which side of the detail visibility condition is needed
                    if (invokeGetValue2) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        boolean versionCode = false;

        // Needed when this pass was triggered by bit 0x100 alone, because then the 0x601 block did
        // not run and the authenticated value is read here again. Example: dirty 0x100 with
        // showPoweredBy true sets 0x1000, this block reads authenticated as true, and detailItem
        // becomes visible while the section groups are left untouched.
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> viewModelEnableBackground3 = settingsViewModel != null ? settingsViewModel.getAuthenticated() : viewModelEnableBackground2;
            updateLiveDataRegistration(0, viewModelEnableBackground3);

            Boolean showSectionValue = viewModelEnableBackground3 != null ? viewModelEnableBackground3.getValue() : invokeGetValue1;
            viewModelEnableBackground = ViewDataBinding.safeUnbox(showSectionValue);
        }
        // The detail item is visible only when showPoweredBy and authenticated are both true; a
        // false value on either side gives false.
        if ((dirtyFlags & 0x701L) != 0) {

            if (invokeGetValue2) {
                versionCode = viewModelEnableBackground;
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {

            ViewBindingAdapters.setVisible(sectionGroup, viewModelEnableBackground);
            ViewBindingAdapters.setVisible(footerGroup, viewModelIsLoggedIn);

        }
        // Listeners are attached only on a full rebind, which the constructor requests first. They
        // read the view model at click time, so a new model does not need them reattached. By case
        // id: poweredByView 7, headerItem 1, firstItem 4, secondItem 3, switchItem's root 2,
        // thirdItem 5, detailItem 6.
        if ((dirtyFlags & 0x400L) != 0) {

            poweredByView.setOnClickListener(onSettingsClick);
            headerItem.setClickListener(onNotificationsClick);
            firstItem.setOnClickListener(onLoginClick);
            secondItem.setOnClickListener(onLogoutClick);
            switchItem.getRoot().setOnClickListener(onPasswordClick);
            thirdItem.setOnClickListener(onAvatarClick);
            detailItem.setOnClickListener(onHelpClick);
        }
        // The header title is the user's full name and its subtitle the email; switchItem shows
        // the pending id count.
        if ((dirtyFlags & 0x604L) != 0) {
            headerItem.setTitle(userCardSubtitle);
            headerItem.setSubtitle(viewModelProviderId);
            ViewBindingAdapters.setVisible(headerItem.getRoot(), artificialAnimalId);
            switchItem.setCount(viewModelShowRewardsButton);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            ViewBindingAdapters.setVisible(secondItem, userCard);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAdapters.setVisible(contentFrame, viewModelOverlayVisible);
        }
        if ((dirtyFlags & 0x701L) != 0) {
            ViewBindingAdapters.setVisible(detailItem, versionCode);
        }
        // A null app label leaves detailItem's secondary text as it was rather than clearing it.
        if ((dirtyFlags & 0x640L) != 0) {
            TwoLinesListItem item = detailItem;
            int style = TwoLinesListItem.defaultIndex;
            if (viewModelEnableEnrollment != null) {
                item.secondaryText.setText(viewModelEnableEnrollment);
            }
        }

        // Includes run after the values above are set on them, so the header title, subtitle and
        // count reach their views in this same pass.
        executeBindingsOn(includedToolbar);
        executeBindingsOn(headerItem);
        executeBindingsOn(switchItem);
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // Each case reads viewModel at click time and does nothing when it is null, so clicks made
        // before a model is set are dropped.
        switch (id) {
            case 1:
                SettingsViewModel model = viewModel;
                if ((model == null ? 0 : 1) != 0) {
                    User user = (User) model.getUserState().getValue();
                    if (user != null) {
                        // Opening the user info screen requires a loaded user; with a null user
                        // the click is ignored.
                        UiExtensionsKt.navigateToFragmentWithDefaults(model.getNavigationChannel(), Reflection.getOrCreateKotlinClass(ProfileUserInfoFragment.class), null, false, 6);
                        return;
                    }
                }
                return;

            case 2:
                BaseViewModel baseViewModel = viewModel;
                if ((baseViewModel == null ? 0 : 1) != 0) {
                    Objects.requireNonNull(baseViewModel);
                    kotlin.reflect.KClass cm = Reflection.getOrCreateKotlinClass(ModifyPwdFragment.class);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cm, "fragmentClass");
                    UiExtensionsKt.navigateToFragmentWithDefaults(baseViewModel.getNavigationChannel(), cm, null, false, 4);
                    return;
                }
                return;

            case 3:
                SettingsViewModel settingsViewModel3 = viewModel;
                if ((settingsViewModel3 != null ? 1 : 0) != 0) {
                    Objects.requireNonNull(settingsViewModel3);
                    // Logout only asks for confirmation here. OK runs a UserSyncAction on this
                    // view model, Cancel sits on the neutral button with a NoOpAction, and the
                    // message is handed to the view model to show.
                    AlertMessage amm = new AlertMessage(null, R.string.profile_logout_message, new Object[0]);
                    UserSyncAction sca = new UserSyncAction(settingsViewModel3);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sca, "action");
                    Integer okLabel = android.R.string.ok;
                    amm.setPositiveButton(new kotlin.Pair<>(okLabel, sca));
                    NoOpAction nacs = NoOpAction.INSTANCE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nacs, "action");
                    Integer cancelLabel = android.R.string.cancel;
                    amm.setNeutralButton(new kotlin.Pair<>(cancelLabel, nacs));
                    settingsViewModel3.sendUiMessage(amm);
                    return;
                }
                return;

            case 4:
                BaseViewModel viewModel2 = viewModel;
                if ((viewModel2 != null ? 1 : 0) != 0) {
                    Objects.requireNonNull(viewModel2);
                    kotlin.reflect.KClass cl = Reflection.getOrCreateKotlinClass(BravoToAuthActivity.class);

                    BundleKt.bundleOf(new kotlin.Pair<>("auth_page", null));

                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cl, "activityClass");
                    // Starts the sign-in activity through the view model's navigation channel
                    // instead of opening a fragment.
                    UiExtensionsKt.navigateToClass(viewModel2.getNavigationChannel(), cl, null, null, 6);
                    return;
                }
                return;

            case 5:
                SettingsViewModel settingsViewModel5 = viewModel;
                if ((settingsViewModel5 == null ? 0 : 1) != 0) {

                    // Cases 5 to 7 differ only in which view model URL is opened: the privacy
                    // policy or the terms.
                    UiExtensionsKt.navigateToUri(settingsViewModel5.getNavigationChannel(), settingsViewModel5.getPrivacyPolicyUrl(), 0, 0, 6);
                    return;
                }
                return;

            case 6:
                SettingsViewModel settingsViewModel6 = viewModel;
                if ((settingsViewModel6 == null ? 0 : 1) != 0) {
                    UiExtensionsKt.navigateToUri(settingsViewModel6.getNavigationChannel(), settingsViewModel6.getTosUrl(), 0, 0, 6);
                    return;
                }
                return;

            case 7:
                SettingsViewModel settingsViewModel7 = viewModel;
                if ((settingsViewModel7 == null ? 0 : 1) != 0) {

                    UiExtensionsKt.navigateToUri(settingsViewModel7.getNavigationChannel(), settingsViewModel7.getTosUrl(), 0, 0, 6);
                    return;
                }
                return;

            // Unknown ids fall through and are ignored.
            default:
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Data binding observes LiveData only through a lifecycle owner, so each include gets the
        // same owner; without it, their own LiveData would not update them.
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
        switchItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 10 frame, shown while refreshing is true.
     */
    public final FrameLayout contentFrame;
    /**
     * The seven listeners are built once in the constructor, each carrying its case id, and are
     * attached in the 0x400 block of executeBindings.
     */
    public final View.OnClickListener onAvatarClick;
    public final View.OnClickListener onNotificationsClick;
    public final View.OnClickListener onLoginClick;
    public final View.OnClickListener onSettingsClick;
    public final View.OnClickListener onLogoutClick;
    public final View.OnClickListener onHelpClick;
    public final View.OnClickListener onPasswordClick;

}
