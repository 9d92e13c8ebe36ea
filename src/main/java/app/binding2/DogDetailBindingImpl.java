/*
 * Binds the report detail screen to a BravoToReportDetailsViewModel and a lifecycle owner. Four
 * observed sources each mark a dirty bit when they change: the report state, the not-found flag,
 * the report items and the loading flag. The two setters and invalidateAll mark bits too.
 * executeBindings turns those bits into the report image, title, position and date, the visibility
 * of each section and the gallery adapter. Clicks on the action button and the position row come
 * back through _internalCallbackOnClick. That method either posts a ShowMarkAsFoundDialog, starts
 * the found-report form or calls openStreetView.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.api.model.Dog;
import adapters.DataBindingAdapters;
import app.binding4.ImageLoader2;
import callback.ClickListener;
import app.dispatch.DogListState;
import kotlin.jvm.internal.Intrinsics;
import app.report.model.Report;
import reports.state.DogDetailState;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;
import bravoto.reports.detail.OnClickReportAsFoundKt;
import bravoto.reports.detail.BravoToReportDetailsViewModel;
import bravoto.reports.detail.ShowMarkAsFoundDialog;

import com.beltarex.bravoto.R;
import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;

import java.util.List;

public class DogDetailBindingImpl extends ToolbarButtonBinding implements ClickListener.ClickCallback {

    /**
     * Maps the layout ids of untagged views to their slots in the 14-entry array from mapBindings;
     * the toolbar, not_found_image and not_found_text land in slots 11 to 13.
     */
    public static final SparseIntArray viewIdsByKey;

    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.toolbar, 11);
        viewIdsByKey.put(R.id.not_found_image, 12);
        viewIdsByKey.put(R.id.not_found_text, 13);
    }

    /**
     * Input bits are 0x1 report state, 0x2 not-found flag, 0x4 report items, 0x8 loading flag,
     * 0x10 owner, 0x20 view model and 0x40 full invalidation. The derived bits 0x80 to 0x4000 are
     * only ever set on the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final FrameLayout imageContainer;
    public final TextView headerText;
    public final NestedScrollView scrollContainer;
    public final DogDetailInfoItem positionInfo;
    public final DogDetailInfoItem dateInfo;
    public final LinearLayout detailsContainer;
    public final RecyclerView galleryList;
    public final ConstraintLayout contentLayout;
    public final View.OnClickListener onEditClickListener;
    public final View.OnClickListener onPositionClickListener;

    public DogDetailBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, viewIdsByKey));
    }

    private DogDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The base class gets four local observable fields, one per source registered in
        // executeBindings. It also receives the icon, not-found image and text, action button and
        // toolbar from the mapped array.
        super(component, root, 4,
                (ImageView) bindings[1],
                (ImageView) bindings[12],
                (TextView) bindings[13],
                (AppCompatButton) bindings[4],
                (Toolbar) bindings[11]);

        this.dirtyFlags = -1L;

        this.icon.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.imageContainer = (FrameLayout) bindings[10];
        this.imageContainer.setTag(null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[3];
        this.scrollContainer.setTag(null);
        this.positionInfo = (DogDetailInfoItem) bindings[5];
        this.positionInfo.setTag(null);
        this.dateInfo = (DogDetailInfoItem) bindings[6];
        this.dateInfo.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[7];
        this.detailsContainer.setTag(null);
        this.galleryList = (RecyclerView) bindings[8];
        this.galleryList.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[9];
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);

        // Lets DataBindingUtil.getBinding on the root view return this instance.
        root.setTag(R.id.dataBinding, this);

        // Ids 1 and 2 route clicks to the matching case of _internalCallbackOnClick: id 1 is set
        // on the action button and id 2 on positionInfo.
        this.onEditClickListener = new ClickListener(this, 1);
        this.onPositionClickListener = new ClickListener(this, 2);

        // Sets dirtyFlags to 0x40, which each input mask includes, so the first pass reads every
        // source and runs the one-time setup block.
        invalidateAll();
    }

    /**
     * Stores the owner later handed to the gallery adapter. Bit 0x10 is read only by the 0x74
     * mask, so only the report items and the adapter are rebound; property id 10 matches
     * setVariable.
     */
    @Override
    public void setOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // The LiveData below are observed with this owner.
        super.setLifecycleOwner(lifecycleOwner);
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * A new view model marks 0x20, which each input mask includes, so all four sources are
     * registered against it and read again.
     */
    @Override
    public void setViewModel(BravoToReportDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Receives the ids given to the two ClickListener instances; with no view model, neither click
     * does anything.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 1:
                final BravoToReportDetailsViewModel reportDetailsViewModel = viewModel;
                if (reportDetailsViewModel != null) {
                    final Dog dog = reportDetailsViewModel.dogLiveData.getValue();
                    // A missing dog, or a mine value that is null or false, counts as not the
                    // user's dog.
                    final boolean isMine = dog != null ? Intrinsics.areEqual(dog.getMine(), Boolean.TRUE) : false;
                    if (isMine) {
                        // The dog is read from dogLiveData again, and the dialog carrying its id
                        // is posted only if that second read is non-null.
                        final Dog dogInside = reportDetailsViewModel.dogLiveData.getValue();

                        if (dogInside != null) {
                            reportDetailsViewModel.navigationLiveData.setValue(new ShowMarkAsFoundDialog(dogInside.getId()));
                        }
                    } else {
                        // Not the user's dog: "I found this dog" opens the form for the report.
                        OnClickReportAsFoundKt.onClickReportAsFound(reportDetailsViewModel);
                    }
                }
                break;
            // Id 2 comes from the position row.
            case 2:
                final BravoToReportDetailsViewModel detailsViewModel2 = viewModel;
                if (detailsViewModel2 != null) {
                    detailsViewModel2.openStreetView();
                    break;
                }
        }
    }

    /**
     * Works in two stages: input bits decide which sources to read, and the values read add
     * derived bits that select the dependent steps. For example, after a new view model with not
     * found false and loading true: isFound is true, bit 0x100 is set, isLoading is true and
     * visible is false. The icon, scroll area, action button and details section are then hidden,
     * while imageContainer shows.
     */
    @Override
    public void executeBindings() {
        long flags;
        final androidx.lifecycle.LifecycleOwner owner;
        final BravoToReportDetailsViewModel viewModel;
        DogListState model = null;
        LiveData model2 = null;
        Boolean loading = null;
        LiveData model3 = null;
        Boolean notFound = null;
        LiveData model4 = null;
        DogDetailState state = null;
        Report report = null;
        String url = null;
        String title = null;
        String date = null;
        String position = null;
        List gallery = null;
        boolean hasInfo = false;
        boolean pendingApproveEnabled = false;
        boolean visible = false;
        boolean positionVisible = false;
        boolean isLoading = false;
        boolean isNotFound = false;
        boolean isFound = false;
        Integer placeholder = null;

        // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        owner = lifecycleOwner;
        viewModel = this.viewModel;

        // Only input bits lead to reads; the derived bits are added below from the values read.
        if ((flags & 0x7fL) != 0L) {

            if ((flags & 0x61L) != 0L) {
                if (viewModel != null) {
                    model4 = viewModel.reportLiveData;
                }
                // Local field 0 follows the current view model's reportLiveData; with no view
                // model, no report LiveData is observed.
                updateLiveDataRegistration(0, model4);

                if (model4 != null) {
                    state = (DogDetailState) model4.getValue();
                }
                if (state != null) {
                    placeholder = state.getPlaceholder();
                    url = state.getImageUrl();
                    report = state.getReport();
                }
                if (report != null) {
                    position = report.getLocation();
                    title = report.getDogName();
                    date = DataBindingAdapters.formatDate(report.getCreatedAt(), "dd/MM/yyyy HH:mm");
                }
                // hasInfo depends only on a non-null location; a null state or report leaves it
                // false.
                if (position != null) {
                    hasInfo = true;
                }

                // 0x1000 enables the length check on the location further down.
                if ((flags & 0x61L) != 0L) {
                    if (hasInfo) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }
            }

            if ((flags & 0x6eL) != 0L) {
                if (viewModel != null) {
                    model3 = viewModel.reportNotFoundLiveData;
                }
                updateLiveDataRegistration(1, model3);

                if (model3 != null) {
                    notFound = (Boolean) model3.getValue();
                }
                // A missing view model, LiveData or value becomes false, so the report is treated
                // as found.
                isNotFound = ViewDataBinding.safeUnbox(notFound);

                isFound = !isNotFound;

                // 0x100 marks the found case; only then is the loading flag read to decide whether
                // the content shows.
                if ((flags & 0x6eL) != 0L) {
                    if (isFound) {
                        flags |= 0x100L;
                    } else {
                        flags |= 0x80L;
                    }
                }
            }

            // The report items object is observed through updateRegistration rather than the
            // LiveData form, and it also serves as the gallery list.
            if ((flags & 0x74L) != 0L) {
                if (viewModel != null) {
                    model = viewModel.reportItems;
                }
                updateRegistration(2, model);

                if ((flags & 0x64L) != 0L) {
                    if (model != null) {
                        gallery = model;
                    }
                }
            }
            if ((flags & 0x68L) != 0L) {
                if (viewModel != null) {
                    model2 = viewModel.loadingLiveData;
                }
                updateLiveDataRegistration(3, model2);

                if (model2 != null) {
                    loading = (Boolean) model2.getValue();
                }
                // Feeds imageContainer, which is shown while loading.
                isLoading = ViewDataBinding.safeUnbox(loading);
            }
        }

        if ((flags & 0x1000L) != 0L) {
            if (position != null) {
                // An empty location string counts as unspecified: hasInfo is true, but
                // pendingApproveEnabled stays false.
                pendingApproveEnabled = position.length() > 0;
            }
        }

        // The loading flag is read again here because the first read runs only when 0x8, 0x20 or
        // 0x40 is set. The found state can change alone through 0x2.
        if ((flags & 0x100L) != 0L) {
            if (viewModel != null) {
                model2 = viewModel.loadingLiveData;
            }
            updateLiveDataRegistration(3, model2);

            if (model2 != null) {
                loading = (Boolean) model2.getValue();
            }
            isLoading = ViewDataBinding.safeUnbox(loading);
            visible = !isLoading;
        }

        // visible ends up true only when the report is found and not loading; 0x4000 then allows
        // the items to be counted for the details section.
        if ((flags & 0x6eL) != 0L) {
            if (!isFound) {
                visible = false;
            }

            if ((flags & 0x6eL) != 0L) {
                if (visible) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        }

        // pendingApproveEnabled ends up true only for a non-null, non-empty location.
        if ((flags & 0x61L) != 0L) {
            if (!hasInfo) {
                pendingApproveEnabled = false;
            }

            if ((flags & 0x61L) != 0L) {
                if (pendingApproveEnabled) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
        }
        // Any unspecified location shows the not_specified string in the position row instead.
        if ((flags & 0x61L) != 0L) {
            if (!pendingApproveEnabled) {
                position = positionInfo.getResources().getString(R.string.not_specified);
            }
        }

        if ((flags & 0x4000L) != 0) {
            if (viewModel != null) {
                model = viewModel.reportItems;
            }
            updateRegistration(2, model);

            if (model != null) {
                gallery = model;
            }
            // The details section needs at least one item; missing items count as zero.
            positionVisible = (gallery != null ? gallery.size() : 0) > 0;
        }

        // Hidden content also hides the details section, whatever the item count.
        if ((flags & 0x6eL) != 0) {
            if (!visible) {
                positionVisible = false;
            }
        }

        // The icon, scroll area and action button show or hide together.
        if ((flags & 0x6aL) != 0L) {
            ViewBindingAdapters.setVisible(icon, visible);
            ViewBindingAdapters.setVisible(scrollContainer, visible);
            ViewBindingAdapters.setVisible(actionButton, visible);
        }

        if ((flags & 0x61L) != 0L) {
            // The image is reloaded from the state's URL and placeholder whenever the report state
            // or the view model changes.
            ImageLoader2.loadImage(icon, url, placeholder, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(headerText, title);
            DataBindingAdapters.setValue(positionInfo, position);
            DataBindingAdapters.setValue(dateInfo, date);
        }

        // imageContainer is shown exactly while the loading flag is true.
        if ((flags & 0x68L) != 0L) {
            ViewBindingAdapters.setVisible(imageContainer, isLoading);
        }

        // Runs only on a full invalidation: the row titles from string resources, both click
        // listeners and the date row divider do not depend on the data.
        if ((flags & 0x40L) != 0L) {
            final String positionText = positionInfo.getResources().getString(R.string.lost_position);
            DataBindingAdapters.setTitle(positionInfo, positionText);

            positionInfo.setOnClickListener(onPositionClickListener);

            final Boolean dividerVisible = Boolean.FALSE;
            Intrinsics.checkNotNullParameter(dateInfo, "view");
            // dividerVisible is Boolean.FALSE, so the comparison passes false to the date row.
            dateInfo.setDividerVisible(dividerVisible == null);

            final String dateText = dateInfo.getResources().getString(R.string.lost_date);
            DataBindingAdapters.setTitle(dateInfo, dateText);

            actionButton.setOnClickListener(onEditClickListener);
        }

        if ((flags & 0x6eL) != 0L) {
            ViewBindingAdapters.setVisible(detailsContainer, positionVisible);
        }

        if ((flags & 0x74L) != 0L) {
            // Hands the items and the lifecycle owner to the gallery list; runs on item, owner,
            // view model or full changes.
            UiExtensionsKt.setupRecyclerAdapter(galleryList, model, null, null, null, null, owner);
        }

        if ((flags & 0x62L) != 0L) {
            // contentLayout shows only in the not-found case, the opposite of the found content
            // above.
            ViewBindingAdapters.setVisible(contentLayout, isNotFound);
        }
    }

    /**
     * True while any bit still waits for a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 16 is the view model and 10 the owner; unknown ids return false.
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((BravoToReportDetailsViewModel) variable);
        } else if (10 == variableId) {
            setOwner((androidx.lifecycle.LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations in executeBindings: 0 report state, 1 not-found
        // flag, 2 report items and 3 loading flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReportLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelReportNotFoundLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelReportItems((DogListState) object, fieldId);
            case 3:
                return onChangeViewModelLoadingLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelReportLiveData(androidx.lifecycle.MutableLiveData model, int id) {
        // Only field id 0 marks the bit; returning true makes the base class schedule a rebind.
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelReportNotFoundLiveData(androidx.lifecycle.MutableLiveData model, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelReportItems(DogListState model, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingLiveData(androidx.lifecycle.MutableLiveData model, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
}
