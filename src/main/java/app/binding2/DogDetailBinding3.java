/*
 * Binds a report detail screen to a BravoToReportDetailsViewModel. The report LiveData fills six
 * info rows, the loading and not-found LiveData toggle overlay layouts, and an observable item
 * list feeds a RecyclerView. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, then
 * updates only the views whose inputs changed. Each bind re-registers the four observed sources
 * under local field ids 0 to 3, which onFieldChange maps back to dirty bits; a full invalidation
 * (bit 0x80) also sets the static row titles and the click callback that forwards position-row
 * taps to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import adapters.DataBindingAdapters;
import kotlin.jvm.internal.Intrinsics;
import bravoto.reports.detail.BravoToReportDetailsViewModel;
import app.dispatch.DogListState;
import callback.ClickListener;
import app.report.model.Report;
import app.report.model.Reporter;
import reports.state.DogDetailState;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;

public class DogDetailBinding3 extends DogDetailBinding2 implements ClickListener.ClickCallback {
  // Views without binding expressions, mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Input bits: 0x1 report, 0x2 loading, 0x4 not-found, 0x8 item list, 0x10 lifecycle owner, 0x40
   * view model, 0x80 full invalidation. Higher bits are OR-ed in during executeBindings to record
   * which branch a nullable value took.
   */
  public long mDirtyFlags;

  public final RecyclerView recyclerView;

  public final ConstraintLayout notFoundLayout;

  public final FrameLayout loadingLayout;

  public final NestedScrollView scrollView;

  public final DogDetailInfoItem positionItem;

  public final DogDetailInfoItem dateItem;

  public final DogDetailInfoItem nameItem;

  public final DogDetailInfoItem lastNameItem;

  /**
   * Built with callback index 1, so its clicks reach _internalCallbackOnClick; it is attached only
   * to positionItem, during a full bind.
   */
  public final View.OnClickListener callback;

  static {
    // Indices 14 to 17 are the bindings[] slots the private constructor casts to the tab layout,
    // toolbar and not-found image and text before passing them to the superclass.
    sViewsWithIds.put(R.id.tabLayout, 14);
    sViewsWithIds.put(R.id.toolbar, 15);
    sViewsWithIds.put(R.id.not_found_image, 16);
    sViewsWithIds.put(R.id.not_found_text, 17);
  }

  public DogDetailBinding3(DataBindingComponent bindingComponent, View root) {
    // The 18-slot array holds indices 0 to 17, and 17 is the highest one used, the not-found text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private DogDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed local fields, matching the ids 0 to 3 handled in
    // onFieldChange.
    super(bindingComponent, root, 4, (AppCompatButton)bindings[10], (DogDetailInfoItem)bindings[7], (ImageView)bindings[16], (TextView)bindings[17], (DogDetailInfoItem)bindings[9], (TabLayout)bindings[14], (Toolbar)bindings[15], (ViewPager2)bindings[1], (AppCompatButton)bindings[8]);
    // This value is overwritten by invalidateAll at the end of the constructor, which leaves only
    // the full-rebind bit 0x80.
    this.mDirtyFlags = -1L;
    this.actionButton.setTag(null);
    this.infoItem.setTag(null);
    ((CoordinatorLayout)bindings[0]).setTag(null);
    recyclerView = (RecyclerView)bindings[11];
    recyclerView.setTag(null);
    notFoundLayout = (ConstraintLayout)bindings[12];
    notFoundLayout.setTag(null);
    loadingLayout = (FrameLayout)bindings[13];
    loadingLayout.setTag(null);
    scrollView = (NestedScrollView)bindings[2];
    scrollView.setTag(null);
    positionItem = (DogDetailInfoItem)bindings[3];
    positionItem.setTag(null);
    dateItem = (DogDetailInfoItem)bindings[4];
    dateItem.setTag(null);
    nameItem = (DogDetailInfoItem)bindings[5];
    nameItem.setTag(null);
    lastNameItem = (DogDetailInfoItem)bindings[6];
    lastNameItem.setTag(null);
    this.infoItemSecondary.setTag(null);
    this.viewPager.setTag(null);
    this.backButton.setTag(null);
    // Tagging the root with this binding lets the binding be looked up again from its view.
    root.setTag(R.id.dataBinding, this);
    callback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setViewLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    this.lifecycleOwner = owner;
    // The LiveData below are observed with this owner.
    super.setLifecycleOwner(owner);
    synchronized (this) {
      // Bit 0x10 is only in the item-list mask 0xd8, so a new owner re-runs setupRecyclerAdapter
      // with that owner and leaves the other views alone.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public void setDetailViewModel(BravoToReportDetailsViewModel reportDetailsViewModel) {
    this.detailViewModel = reportDetailsViewModel;
    synchronized (this) {
      // Bit 0x40 is in every section mask, so a new view model makes the next bind re-read and
      // re-register all four sources and refresh every dynamic view.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int index, View view) {
    // The index is ignored because this binding creates only one callback; with no view model
    // bound, a tap does nothing.
    BravoToReportDetailsViewModel viewModel = this.detailViewModel;
    boolean hasViewModel = (viewModel != null) ? true : false;
    if (hasViewModel) {
      viewModel.openStreetView();
      return;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock. A change that arrives while views are updating then
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    androidx.lifecycle.LifecycleOwner owner = lifecycleOwner;
    BravoToReportDetailsViewModel viewModel = detailViewModel;
    String phoneNumber;
    int hasEmail;
    int hasPhone;
    int hasName;
    boolean found;
    boolean notFound;
    String position;
    String email;
    int hasLastName;
    int hasPosition;
    String foundDate;
    String name;
    DogListState items;
    Boolean loadingValue;
    String lastName;
    LiveData loadingData;
    boolean loading;
    // 0xdf covers every input bit. When none is set, all locals take empty defaults and the later
    // bit tests decide what is applied.
    if ((0xdfL & dirtyFlags) != 0L) {
      // 0xc1 selects the report section: report LiveData changed, view model replaced, or full
      // invalidation.
      long reportDirty = dirtyFlags & 0xc1L;
      if (reportDirty != 0L) {
        LiveData reportData;
        if (viewModel != null) {
          reportData = viewModel.reportLiveData;
        } else {
          reportData = null;
        }
        // Re-registering slot 0 on each pass points the observer at the current view model's
        // LiveData, so its later changes arrive as onFieldChange(0) and set bit 0x1.
        updateLiveDataRegistration(0, reportData);
        DogDetailState state;
        // Each link from view model to state to report to reporter is null-checked, so a missing
        // link leaves every value derived from it null.
        if (reportData != null) {
          state = (DogDetailState) reportData.getValue();
        } else {
          state = null;
        }
        Report report;
        if (state != null) {
          report = state.getReport();
        } else {
          report = null;
        }
        Reporter details;
        if (report != null) {
          position = report.getLocation();
          details = report.getReporter();
          // The date row gets no not-specified substitution below, unlike the other rows, so a
          // missing report passes a null date to it.
          foundDate = DataBindingAdapters.formatDate(report.getCreatedAt(), "dd/MM/yyyy HH:mm");
        } else {
          foundDate = null;
          details = null;
          position = null;
        }
        if (position != null) {
          hasPosition = 1;
        } else {
          hasPosition = 0;
        }
        if (reportDirty != 0L) {
          if (hasPosition != 0) {
            // Of the branch bits set in this method, only 0x800000 (location present), 0x800
            // (phone present), 0x200000 (email present) and 0x2000 (report found) are read later.
            dirtyFlags |= 0x800000L;
          } else {
            dirtyFlags |= 0x400000L;
          }
        }
        if (details != null) {
          lastName = details.getLastName();
          email = details.getEmail();
          phoneNumber = details.getPhoneNumber();
          name = details.getFirstName();
        } else {
          lastName = null;
          phoneNumber = null;
          name = null;
          email = null;
        }
        if (lastName != null) {
          hasLastName = 1;
        } else {
          hasLastName = 0;
        }
        if (email != null) {
          hasEmail = 1;
        } else {
          hasEmail = 0;
        }
        if (phoneNumber != null) {
          hasPhone = 1;
        } else {
          hasPhone = 0;
        }
        if (name != null) {
          hasName = 1;
        } else {
          hasName = 0;
        }
        // These presence checks test only for null. An empty last name, name, email or phone
        // therefore counts as present, and its empty text is shown instead of the not-specified
        // string.
        if ((dirtyFlags & 0xc1L) != 0L) {
          dirtyFlags |= hasLastName != 0 ? 512L : 256L;
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
          if (hasEmail != 0) {
            dirtyFlags = dirtyFlags | 0x8000L | 0x200000L;
          } else {
            dirtyFlags = dirtyFlags | 0x4000L | 0x100000L;
          }
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
          long flagsWithPhone;
          long phoneFlag;
          if (hasPhone != 0) {
            flagsWithPhone = dirtyFlags | 0x800L;
            phoneFlag = 131072L;
          } else {
            flagsWithPhone = dirtyFlags | 0x400L;
            phoneFlag = 65536L;
          }
          dirtyFlags = flagsWithPhone | phoneFlag;
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
          dirtyFlags |= hasName != 0 ? 33554432L : 16777216L;
        }
      } else {
        lastName = null;
        phoneNumber = null;
        name = null;
        foundDate = null;
        hasPosition = 0;
        hasLastName = 0;
        email = null;
        position = null;
        hasEmail = 0;
        hasPhone = 0;
        hasName = 0;
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
        if (viewModel != null) {
          loadingData = viewModel.loadingLiveData;
        } else {
          loadingData = null;
        }
        updateLiveDataRegistration(1, loadingData);
        if (loadingData != null) {
          loadingValue = (Boolean) loadingData.getValue();
        } else {
          loadingValue = null;
        }
        // safeUnbox turns a null or unset Boolean into false, so the loading overlay stays hidden
        // until the LiveData holds true.
        loading = ViewDataBinding.safeUnbox(loadingValue);
      } else {
        loadingValue = null;
        loading = false;
        loadingData = null;
      }
      // 0xc6 also includes the loading bit because the content visibility derived from this
      // section depends on both flags.
      long notFoundDirty = dirtyFlags & 0xc6L;
      if (notFoundDirty != 0L) {
        LiveData notFoundData;
        if (viewModel != null) {
          notFoundData = viewModel.reportNotFoundLiveData;
        } else {
          notFoundData = null;
        }
        updateLiveDataRegistration(2, notFoundData);
        // A null or unset not-found value counts as false, so found is true and the content can
        // show once loading ends.
        notFound = ViewDataBinding.safeUnbox(notFoundData != null ? (Boolean) notFoundData.getValue() : null);
        found = !notFound;
        if (notFoundDirty != 0L) {
          if (found) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
      } else {
        notFound = false;
        found = false;
      }
      // 0xd8 includes the lifecycle owner bit because the recycler adapter setup takes the owner
      // as well as the list.
      if ((dirtyFlags & 0xd8L) != 0L) {
        if (viewModel != null) {
          items = viewModel.reportItems;
        } else {
          items = null;
        }
        // The list is an observable object rather than LiveData, so it is registered with
        // updateRegistration on slot 3; a whole-object change then sets bit 0x8.
        updateRegistration(3, items);
      } else {
        items = null;
      }
    } else {
      loadingValue = null;
      notFound = false;
      lastName = null;
      phoneNumber = null;
      items = null;
      name = null;
      foundDate = null;
      hasPosition = 0;
      hasLastName = 0;
      email = null;
      position = null;
      loadingData = null;
      hasEmail = 0;
      hasPhone = 0;
      hasName = 0;
      loading = false;
      found = false;
    }
    long reportDirty = dirtyFlags & 0xc1L;
    String phoneText;
    String emailText;
    String nameText;
    if (reportDirty != 0L) {
      if (hasLastName == 0) {
        // Each missing field is replaced by the not-specified string, read from the resources of
        // the view that will show it.
        lastName = lastNameItem.getResources().getString(R.string.not_specified);
      }
      emailText = hasEmail != 0 ? email : this.infoItem.getResources().getString(R.string.not_specified);
      if (hasPhone != 0) {
        phoneText = phoneNumber;
      } else {
        phoneText = this.infoItemSecondary.getResources().getString(R.string.not_specified);
      }
      nameText = hasName == 0 ? nameItem.getResources().getString(R.string.not_specified) : name;
    } else {
      phoneText = null;
      lastName = null;
      nameText = null;
      emailText = null;
    }
    // Example: a phone of "" gives hasPhone 1 and bit 0x800, but its length is 0, so actionButton
    // stays hidden. Only a non-empty phone shows actionButton, and only a non-empty email shows
    // backButton.
    boolean phoneVisible = (dirtyFlags & 0x800L) != 0L && (phoneNumber != null ? phoneNumber.length() : 0) > 0;
    boolean emailVisible = (dirtyFlags & 0x200000L) != 0L && (email != null ? email.length() : 0) > 0;
    boolean contentVisible;
    // The content is only shown for a found report that is not loading.
    if ((dirtyFlags & 0x2000L) != 0L) {
      // When only the not-found bit changed, the loading section above was skipped and loading is
      // still false. The current loading value is therefore re-read here before content visibility
      // is decided.
      if (viewModel != null) {
        loadingData = viewModel.loadingLiveData;
      }
      updateLiveDataRegistration(1, loadingData);
      loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : loadingValue);
      contentVisible = !loading;
    } else {
      contentVisible = false;
    }
    int positionVisible;
    // Unlike the other rows, an empty location counts as missing. "" gives hasPosition 1 but
    // length 0, so positionVisible is 0 and the row shows the not-specified string set below.
    if ((dirtyFlags & 0x800000L) != 0L && (position != null ? position.length() : 0) > 0) {
      positionVisible = 1;
    } else {
      positionVisible = 0;
    }
    if (reportDirty != 0L) {
      if (hasPhone == 0) {
        phoneVisible = false;
      }
      if (hasEmail == 0) {
        emailVisible = false;
      }
      if (hasPosition == 0) {
        positionVisible = 0;
      }
      if (reportDirty != 0L) {
        dirtyFlags |= positionVisible != 0 ? 524288L : 262144L;
      }
    } else {
      phoneVisible = false;
      emailVisible = false;
      positionVisible = 0;
    }
    long notFoundDirty = dirtyFlags & 0xc6L;
    // If the not-found section did not run, this false value is never applied, because the scroll
    // view and pager update at the end uses the same mask.
    if (notFoundDirty == 0L || !found) {
      contentVisible = false;
    }
    long reportChanged = dirtyFlags & 0xc1L;
    if (reportChanged != 0L) {
      if (positionVisible == 0) {
        position = positionItem.getResources().getString(R.string.not_specified);
      }
    } else {
      position = null;
    }
    if (reportChanged != 0L) {
      // These setters run only when the report section is dirty, so loading, list or owner changes
      // do not rewrite the rows.
      ViewBindingAdapters.setVisible(this.actionButton, phoneVisible);
      DataBindingAdapters.setValue(this.infoItem, emailText);
      DataBindingAdapters.setValue(positionItem, position);
      DataBindingAdapters.setValue(dateItem, foundDate);
      DataBindingAdapters.setValue(nameItem, nameText);
      DataBindingAdapters.setValue(lastNameItem, lastName);
      DataBindingAdapters.setValue(this.infoItemSecondary, phoneText);
      ViewBindingAdapters.setVisible(this.backButton, emailVisible);
    }
    // Static titles and listeners are set on the first full bind only.
    if ((0x80L & dirtyFlags) != 0L) {
      DogDetailInfoItem emailView = this.infoItem;
      DataBindingAdapters.setTitle(emailView, emailView.getResources().getString(R.string.email));
      DogDetailInfoItem positionView = positionItem;
      DataBindingAdapters.setTitle(positionView, positionView.getResources().getString(R.string.found_position));
      positionItem.setOnClickListener(callback);
      DogDetailInfoItem dateView = dateItem;
      // FALSE compared with null yields false, so the date row's divider is hidden. checkNotNull
      // throws a NullPointerException naming "view" if the row is missing.
      Boolean dividerValue = Boolean.FALSE;
      Intrinsics.checkNotNull(dateView, "view");
      dateView.setDividerVisible(dividerValue == null);
      DogDetailInfoItem dateTitleView = dateItem;
      DataBindingAdapters.setTitle(dateTitleView, dateTitleView.getResources().getString(R.string.found_date));
      DogDetailInfoItem nameView = nameItem;
      DataBindingAdapters.setTitle(nameView, nameView.getResources().getString(R.string.name));
      DogDetailInfoItem lastNameView = lastNameItem;
      DataBindingAdapters.setTitle(lastNameView, lastNameView.getResources().getString(R.string.last_name));
      DogDetailInfoItem phoneView = this.infoItemSecondary;
      DataBindingAdapters.setTitle(phoneView, phoneView.getResources().getString(R.string.phone_number));
    }
    if ((dirtyFlags & 0xd8L) != 0L) {
      // This runs on list, owner, view model or full rebind. When no view model is bound, the list
      // argument is null.
      UiExtensionsKt.setupRecyclerAdapter(recyclerView, items, null, null, null, null, owner);
    }
    // 0xc4 leaves out the loading bit, which matters only for the content views.
    if ((0xc4L & dirtyFlags) != 0L) {
      ViewBindingAdapters.setVisible(notFoundLayout, notFound);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      ViewBindingAdapters.setVisible(loadingLayout, loading);
    }
    // The scroll view and pager share one visibility value, so they always appear and disappear
    // together.
    if (notFoundDirty != 0L) {
      ViewBindingAdapters.setVisible(scrollView, contentVisible);
      ViewBindingAdapters.setVisible(this.viewPager, contentVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including 0x80 right after construction, means a bind is still pending.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, because 0x80 alone already selects every section in
      // executeBindings.
      this.mDirtyFlags = 128L;
    } 
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Slots 0 to 3 are the report, loading, not-found and item-list sources registered in
    // executeBindings; they map to dirty bits 1, 2, 4 and 8. Only fieldId 0, a change of the whole
    // object, marks the binding dirty and returns true so a rebind follows. Other property ids,
    // and any unknown slot, return false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            return false;
          }
          DogListState items = (DogListState) object;
          if (fieldId == 0) {
            synchronized (this) {
              mDirtyFlags |= 8L;
              changed = true;
            }
          }
          return changed;
        }
        androidx.lifecycle.MutableLiveData notFoundData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 4L;
            changed = true;
          }
        }
        return changed;
      }
      androidx.lifecycle.MutableLiveData loadingData = (androidx.lifecycle.MutableLiveData) object;
      if (fieldId == 0) {
        synchronized (this) {
          mDirtyFlags |= 2L;
          changed = true;
        }
      }
      return changed;
    }
    androidx.lifecycle.MutableLiveData reportData = (androidx.lifecycle.MutableLiveData) object;
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 10, 8 and 16 return true, and any other id returns false. A value of the wrong type
    // fails its cast with ClassCastException.
    if (10 == variableId) {
      setViewLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
    } else if (8 == variableId) {
      androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) variable;
    } else {
      if (16 != variableId) {
        return false;
      }
      setDetailViewModel((BravoToReportDetailsViewModel) variable);
    }
    return true;
  }

  @Override
  public void setFragment(androidx.fragment.app.Fragment fragment) {
  }
}
