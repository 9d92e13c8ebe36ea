/*
 * Binds a dog detail screen to a DogDetailViewModel. Three Boolean LiveData values and a UiDog
 * LiveData drive the avatar, name, owner and guest views, a report button, and the loading,
 * not-found and content panels. Four click listeners route back to the view model. LiveData
 * callbacks and setTabViewModel only OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, reads each LiveData whose bits are set, and
 * derives extra bits from the values it reads before updating only the views those bits cover.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.api.model.Dog;
import app.api.model.Role;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import app.binding4.ImageLoader2;
import app.dogs.add.BirthDateDialog;
import dogform.DateField;
import app.dogs.detail.DogDetailViewModel;
import kotlin.jvm.internal.Reflection;
import app.ui.dog.UiDog;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiExtensionsKt;
import dorlanix.DogEvent;
import dorlanix.ReportFound;
import dorlanix.ReportMissing;

public class ReportStatusBinding extends TabsScreenBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound values take slots 9 to 15 of the 16-slot array. Slot 0
        // is the root, and slots 1 to 8 are the views that receive bound values or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.guest_title, 12);
        sViewsWithIds.put(R.id.guest_message, 13);
        sViewsWithIds.put(R.id.not_found_image, 14);
        sViewsWithIds.put(R.id.not_found_text, 15);
    }
    // views
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final AppCompatButton mboundView4;
    @NonNull
    public final ConstraintLayout mboundView5;
    @NonNull
    public final ConstraintLayout mboundView6;
    @NonNull
    public final ConstraintLayout mboundView7;
    @NonNull
    public final FrameLayout mboundView8;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;

    // State
    public long mDirtyFlags = -1L;
    public ReportStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ReportStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, numbered as onFieldChange expects: 0 shareEnabled, 1 loading, 2
        // dogNotFound, 3 the UiDog LiveData.
        super(bindingComponent, root, 4
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ShapeableImageView) bindings[1]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (TabLayout) bindings[10]
            , (TextView) bindings[3]
            , (Toolbar) bindings[9]
            , (ViewPager2) bindings[11]
            );
        this.avatar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nameView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full pass, because every view mask in executeBindings (0x62,
                // 0x64, 0x68, 0x69, 0x6E) includes it and the listener step tests it directly.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            // Id 10 stores the owner without requesting a rebind, id 16 goes through
            // setTabViewModel, and any other id returns false.
            this.lifecycleOwner = (LifecycleOwner) variable;
        }
        else if (16 == variableId) {
            setTabViewModel((DogDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only stored; no flag is set and no rebind is requested.
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabViewModelShareEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTabViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTabViewModelDogNotFound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTabViewModelDogLiveData((androidx.lifecycle.MutableLiveData<UiDog>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabViewModelShareEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TabViewModelShareEnabled, int fieldId) {
        // Only field id 0, the whole value changing, marks the bit. Other ids return false and no
        // rebind follows; the same rule holds for the three handlers below.
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TabViewModelLoading, int fieldId) {
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabViewModelDogNotFound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TabViewModelDogNotFound, int fieldId) {
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabViewModelDogLiveData(androidx.lifecycle.MutableLiveData<UiDog> TabViewModelDogLiveData, int fieldId) {
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setTabViewModel(@Nullable DogDetailViewModel TabViewModel) {
        this.tabViewModel = TabViewModel;
        synchronized(this) {
            // 0x20 is part of every LiveData mask, so the next pass re-reads and re-registers all
            // four LiveData from the new model, or unregisters them when it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock lets changes that arrive during the pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DogDetailViewModel tabViewModel = this.tabViewModel;
        boolean shareEnabled;
        boolean dogNotFound;
        boolean dogFound;
        LiveData dogLiveData;
        String iconKey;
        String breedName;
        Role role;
        String reportButtonText;
        boolean isOwner;
        int buttonColor;
        Integer iconRes;
        String reportId;
        boolean isGuest;
        LiveData loadingLiveData;
        Boolean loadingValue;
        boolean loading;
        UiDog uiDog;
        Dog dog;
        boolean noReportId;
        // 0x6F is the union of all input bits. When none of them is set, every value takes its
        // default and each view step below is skipped.
        if ((dirtyFlags & 0x6fL) != 0L) {
            // 0x69 covers share, dog, a new model and a full rebind. The dog bit is included
            // because the report button visibility combines sharing with the viewer's role.
            long shareDirtyFlags = dirtyFlags & 0x69L;
            if (shareDirtyFlags != 0L) {
                LiveData shareEnabledLiveData;
                if (tabViewModel != null) {
                    shareEnabledLiveData = tabViewModel.getShareEnabled();
                } else {
                    shareEnabledLiveData = null;
                }
                updateLiveDataRegistration(0, shareEnabledLiveData);
                // safeUnbox maps a missing model or a null value to false.
                shareEnabled = ViewDataBinding.safeUnbox(shareEnabledLiveData != null ? (Boolean) shareEnabledLiveData.getValue() : null);
                if (shareDirtyFlags != 0L) {
                    // The derived bit 0x8000 (sharing off) makes the pass read the role further
                    // down; 0x10000 marks sharing on.
                    if (shareEnabled) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                shareEnabled = false;
            }
            // 0x62 covers loading, a new model and a full rebind.
            if ((dirtyFlags & 0x62L) != 0L) {
                if (tabViewModel != null) {
                    loadingLiveData = tabViewModel.getLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(1, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = (Boolean) loadingLiveData.getValue();
                } else {
                    loadingValue = null;
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loading = false;
                loadingLiveData = null;
                loadingValue = null;
            }
            // 0x6E adds the loading and dog bits to the not-found inputs. A change to either
            // therefore recomputes dogFound, and with it the content panel chain below.
            long notFoundDirtyFlags = dirtyFlags & 0x6eL;
            if (notFoundDirtyFlags != 0L) {
                LiveData dogNotFoundLiveData;
                if (tabViewModel != null) {
                    dogNotFoundLiveData = tabViewModel.getDogNotFound();
                } else {
                    dogNotFoundLiveData = null;
                }
                updateLiveDataRegistration(2, dogNotFoundLiveData);
                dogNotFound = ViewDataBinding.safeUnbox(dogNotFoundLiveData != null ? (Boolean) dogNotFoundLiveData.getValue() : null);
                dogFound = !dogNotFound;
                if (notFoundDirtyFlags != 0L) {
                    // 0x400 (found) makes the pass re-read loading below; 0x200 marks not found.
                    if (dogFound) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                dogNotFound = false;
                dogFound = false;
            }
            long dogDirtyFlags = dirtyFlags & 0x68L;
            // 0x68 covers dog, a new model and a full rebind. All header values come from one
            // UiDog read. A null UiDog or Dog leaves them null, so role is null and neither
            // isGuest nor isOwner is true.
            if (dogDirtyFlags != 0L) {
                if (tabViewModel != null) {
                    dogLiveData = tabViewModel.getDogLiveData();
                } else {
                    dogLiveData = null;
                }
                updateLiveDataRegistration(3, dogLiveData);
                if (dogLiveData != null) {
                    uiDog = (UiDog) dogLiveData.getValue();
                } else {
                    uiDog = null;
                }
                if (uiDog != null) {
                    dog = uiDog.getDog();
                    role = uiDog.getRole();
                    iconKey = uiDog.getIconKey();
                    breedName = uiDog.getBreedName();
                    iconRes = uiDog.getIconRes();
                } else {
                    dog = null;
                    iconRes = null;
                    role = null;
                    iconKey = null;
                    breedName = null;
                }
                if (dog != null) {
                    reportId = dog.getReportId();
                } else {
                    reportId = null;
                }
                isGuest = role == Role.GUEST;
                isOwner = role == Role.OWNER;
                noReportId = reportId == null;
                boolean hasReportId = reportId != null;
                if (dogDirtyFlags != 0L) {
                    if (noReportId) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0L) {
                    dirtyFlags |= hasReportId ? 4096L : 2048L;
                }
                // The report id picks both text and tint. Without one the button reads
                // reports_as_lost with colorAccent; with one it reads reports_as_found with
                // colorTertiary.
                if (noReportId) {
                    reportButtonText = mboundView4.getResources().getString(R.string.reports_as_lost);
                } else {
                    reportButtonText = mboundView4.getResources().getString(R.string.reports_as_found);
                }
                buttonColor = getColorFromResource(mboundView4, hasReportId ? R.color.colorTertiary : R.color.colorAccent);
            } else {
                buttonColor = 0;
                isGuest = false;
                reportButtonText = null;
                uiDog = null;
                role = null;
                dogLiveData = null;
                breedName = null;
                reportId = null;
                dog = null;
                noReportId = false;
                iconKey = null;
                iconRes = null;
                isOwner = false;
            }
        } else {
            buttonColor = 0;
            isGuest = false;
            isOwner = false;
            dogNotFound = false;
            dogFound = false;
            reportButtonText = null;
            uiDog = null;
            shareEnabled = false;
            loadingValue = null;
            role = null;
            dogLiveData = null;
            breedName = null;
            reportId = null;
            loadingLiveData = null;
            loading = false;
            dog = null;
            noReportId = false;
            iconKey = null;
            iconRes = null;
        }
        // content is shown only while the dog is found, not loading and not viewed by a guest
        boolean foundNotLoading;
        // Runs only when the dog is found. If no LiveData is present, loading falls back to the
        // value read earlier, so foundNotLoading is !loading.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (tabViewModel != null) {
                loadingLiveData = tabViewModel.getLoading();
            }
            updateLiveDataRegistration(1, loadingLiveData);
            loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : loadingValue);
            foundNotLoading = !loading;
        } else {
            foundNotLoading = false;
        }
        boolean notGuest;
        // Runs only when sharing is off (0x8000). A null UiDog leaves role null, which counts as
        // not a guest; for example, sharing off with the model unset gives notGuest true.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (tabViewModel != null) {
                dogLiveData = tabViewModel.getDogLiveData();
            }
            updateLiveDataRegistration(3, dogLiveData);
            if (dogLiveData != null) {
                uiDog = (UiDog) dogLiveData.getValue();
            }
            if (uiDog != null) {
                role = uiDog.getRole();
            }
            if (role != Role.GUEST) {
                notGuest = true;
            } else {
                notGuest = false;
            }
        } else {
            notGuest = false;
        }
        long contentDirtyFlags = dirtyFlags & 0x6eL;
        // A dog that is not found clears foundNotLoading whatever loading says. Bit 0x100000
        // (found and not loading) asks for the role read below; 0x80000 marks the opposite.
        if (contentDirtyFlags != 0L) {
            if (!dogFound) {
                foundNotLoading = false;
            }
            if (contentDirtyFlags != 0L) {
                if (foundNotLoading) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            foundNotLoading = false;
        }
        long shareOrRoleDirtyFlags = dirtyFlags & 0x69L;
        boolean shareOrNotGuest;
        // True when sharing is on or the viewer is not a guest. notGuest was computed only when
        // sharing is off, which is why sharing on is tested first.
        if (shareOrRoleDirtyFlags != 0L) {
            if (shareEnabled) {
                shareOrNotGuest = true;
            } else {
                shareOrNotGuest = notGuest;
            }
            if (shareOrRoleDirtyFlags != 0L) {
                if (shareOrNotGuest) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            shareOrNotGuest = false;
        }
        // 0x120000 means either shareOrNotGuest is false (0x20000) or the dog is found and not
        // loading (0x100000). The UiDog is read once for both steps.
        if ((dirtyFlags & 0x120000L) != 0L) {
            if (tabViewModel != null) {
                dogLiveData = tabViewModel.getDogLiveData();
            }
            updateLiveDataRegistration(3, dogLiveData);
            if (dogLiveData != null) {
                uiDog = (UiDog) dogLiveData.getValue();
            }
            // When only shareEnabled changed, the dog block above was skipped and noReportId still
            // holds its false default, so the report id is read again here.
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (uiDog != null) {
                    dog = uiDog.getDog();
                }
                if ((dog != null ? dog.getReportId() : reportId) == null) {
                    noReportId = true;
                } else {
                    noReportId = false;
                }
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (noReportId) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // The content panel needs notGuest even with sharing on, where the role read under
            // 0x8000 was skipped. The role falls back to the earlier value when UiDog is null.
            if ((dirtyFlags & 0x100000L) != 0L) {
                if ((uiDog != null ? uiDog.getRole() : role) != Role.GUEST) {
                    notGuest = true;
                } else {
                    notGuest = false;
                }
            }
        }
        long reportVisibilityDirtyFlags = dirtyFlags & 0x69L;
        int reportButtonVisibility;
        // When shareOrNotGuest is true, noReportId is forced true and the button shows. Otherwise
        // it is INVISIBLE, keeping its space, only when the dog has a report id. Example: a guest
        // with sharing off and a report id set gets shareOrNotGuest false and noReportId false, so
        // the button is INVISIBLE.
        if (reportVisibilityDirtyFlags != 0L) {
            if (shareOrNotGuest) {
                noReportId = true;
            }
            if (reportVisibilityDirtyFlags != 0L) {
                dirtyFlags |= noReportId ? 16384L : 8192L;
            }
            if (!noReportId) {
                reportButtonVisibility = View.INVISIBLE;
            } else {
                // 0 is View.VISIBLE.
                reportButtonVisibility = 0;
            }
        } else {
            reportButtonVisibility = 0;
        }
        long contentVisibleDirtyFlags = 0x6eL & dirtyFlags;
        // Outside its mask contentVisible is false, but its view step is skipped then anyway.
        boolean contentVisible = contentVisibleDirtyFlags != 0L ? foundNotLoading ? notGuest : false : false;
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.avatar.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback4);
            this.nameView.setOnClickListener(mCallback3);
        }
        if ((0x68L & dirtyFlags) != 0L) {
            // Header views follow the dog, a new model or a full rebind: the avatar from iconKey
            // and iconRes, the owner-only image, the guest panel, the name and the report button's
            // text and tint.
            ImageLoader2.loadImage(this.avatar, iconKey, iconRes, null, null, null, Boolean.TRUE, null, null);
            ViewBindingAdapters.setVisible(this.mboundView2, isOwner);
            TextViewBindingAdapter.setText(this.mboundView4, reportButtonText);
            ViewBindingAdapters.setVisible(this.mboundView6, isGuest);
            TextViewBindingAdapter.setText(this.nameView, breedName);
            // View.setBackgroundTintList needs API 21, so older devices keep the tint from the
            // layout.
            if (getBuildSdkInt() >= 21) {
                this.mboundView4.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
            }
        }
        if ((0x69L & dirtyFlags) != 0L) {
            // Uses the 0x69 mask, because the button visibility depends on sharing and the role as
            // well as the report id.
            this.mboundView4.setVisibility(reportButtonVisibility);
        }
        if (contentVisibleDirtyFlags != 0L) {
            ViewBindingAdapters.setVisible(this.mboundView5, contentVisible);
        }
        if ((0x64L & dirtyFlags) != 0L) {
            // Follows dogNotFound directly, which is false when no model is set.
            ViewBindingAdapters.setVisible(this.mboundView7, dogNotFound);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The loading panel depends only on loading, a new model or a full rebind.
            ViewBindingAdapters.setVisible(this.mboundView8, loading);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Every handler reads tabViewModel at click time and does nothing while it is null.
        DogDetailViewModel tab = tabViewModel;
        switch(sourceId) {
            // The avatar and the owner-only image both open the device dialog.
            case 1: {
                if (tab != null) {
                    tab.showDeviceDialog();
                }
                break;
            }
            case 2: {
                if (tab != null) {
                    tab.showDeviceDialog();
                }
                break;
            }
            case 3: {
                if (tab != null) {
                    // The dog is read at click time, so the check uses the current role rather
                    // than the last bound one.
                    UiDog uiDog = tab.getDogLiveData().getValue();
                    // only the owner may edit the name
                    if (uiDog != null && uiDog.getRole() == Role.OWNER) {
                        UiExtensionsKt.navigateToFragmentWithDefaults(tab.getNavigationChannel(), Reflection.getOrCreateKotlinClass(BirthDateDialog.class), BirthDateDialog.createArguments(uiDog.getDog(), DateField.NAME), false, 4);
                    }
                }
                break;
            }
            case 4: {
                if (tab != null) {
                    UiDog uiDog = tab.getDogLiveData().getValue();
                    String dogId = null;
                    Dog dog;
                    String reportId;
                    // A missing UiDog or Dog gives a null report id, which takes the ReportMissing
                    // branch.
                    if (uiDog != null && (dog = uiDog.getDog()) != null) {
                        reportId = dog.getReportId();
                    } else {
                        reportId = null;
                    }
                    // a dog that already has a report gets reported as found, otherwise as missing
                    if (reportId != null) {
                        androidx.lifecycle.MutableLiveData<DogEvent> shareUri = tab.getShareUri();
                        UiDog currentDog = tab.getDogLiveData().getValue();
                        // dogId stays null when no dog is loaded, and it is passed to
                        // Intrinsics.checkNotNull before any event is posted on shareUri.
                        if (currentDog != null) {
                            Dog currentDogData = currentDog.getDog();
                            if (currentDogData != null) {
                                dogId = currentDogData.getId();
                            }
                        }
                        Intrinsics.checkNotNull(dogId);
                        // LiveData.setValue must run on the main thread, which holds for click
                        // callbacks.
                        shareUri.setValue(new ReportFound(dogId));
                    } else {
                        androidx.lifecycle.MutableLiveData<DogEvent> shareUri = tab.getShareUri();
                        UiDog currentDog = tab.getDogLiveData().getValue();
                        if (currentDog != null) {
                            Dog currentDogData = currentDog.getDog();
                            if (currentDogData != null) {
                                dogId = currentDogData.getId();
                            }
                        }
                        Intrinsics.checkNotNull(dogId);
                        shareUri.setValue(new ReportMissing(dogId));
                    }
                }
                break;
            }
        }
    }

}
