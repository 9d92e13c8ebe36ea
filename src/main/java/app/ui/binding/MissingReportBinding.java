/*
 * Binds the missing-dog report screen: an image, a title, a subtitle, an overlay frame, and back
 * and next buttons. There are four inputs, each with its own bit: the view model's getReport
 * LiveData (field 0, 0x1), its isGuest LiveData (field 1, 0x2), the view model itself (0x4) and a
 * full invalidation (0x8). executeBindings loads the image from the report's UiDog and hides the
 * title for guests. It picks the subtitle from the guest flag, and the guest subtitle includes the
 * dog's breed name. Two ClickListener ids let one callback serve both buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import app.binding4.ImageLoader2;
import dogs.missing.MissingReportViewModel;
import callback.ClickListener;
import app.ui.dog.UiDog;
import app.util.UiExtensionsKt;

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the missing dog report screen.
 */
public class MissingReportBinding extends app.ui.binding.BaseAcceptBinding implements ClickListener.ClickCallback {


    public final View.OnClickListener primaryClickCallback;
    public final FrameLayout overlayFrame;
    public final View.OnClickListener secondaryClickCallback;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        SparseIntArray map = new SparseIntArray();
        // The overlay image and the image view are mapped only by id, into slots 7 and 8.
        map.put(R.id.image_frame_overlay, 7);
        map.put(R.id.imageView3, 8);
        VIEW_ID_MAP = map;
    }

    // bit flags of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public MissingReportBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_ID_MAP));
    }

    private MissingReportBinding(DataBindingComponent bindingComponent, View view, Object[] $bindings) {
        // The slots are passed as 2 back button, 3 image, 7 layout, 8 image view, 1 next button, 5
        // title and 4 subtitle; 2 variables are observed. Slot 6, the overlay frame, is kept in
        // this class.
        super(bindingComponent, view, 2,
                (Button) $bindings[2],
                (ShapeableImageView) $bindings[3],
                (ConstraintLayout) $bindings[7],
                (ImageView) $bindings[8],
                (Button) $bindings[1],
                (TextView) $bindings[5],
                (TextView) $bindings[4]);
        this.backButton.setTag(null);
        this.image.setTag(null);
        ((CoordinatorLayout) $bindings[0]).setTag(null);
        this.overlayFrame = (FrameLayout) $bindings[6];
        this.overlayFrame.setTag(null);
        this.nextButton.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Id 1 serves the next button and id 2 serves the back button; _internalCallbackOnClick
        // switches on this id.
        primaryClickCallback = new ClickListener(this, 1);
        secondaryClickCallback = new ClickListener(this, 2);
        // Schedules the first full bind, which attaches both listeners and hides the overlay.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        switch (callbackArg_0) {
            case 1: {
                // viewModel != null
                boolean $viewModelJavalangObjectNull = false;
                // viewModel
                MissingReportViewModel $viewModel = viewModel;

                $viewModelJavalangObjectNull = ($viewModel) != (null);
                if ($viewModelJavalangObjectNull) {

                    // submit the report for the current dog in the background
                    UiDog dog = $viewModel.getReport().getValue();
                    // If the report LiveData has no dog yet, the next button does nothing.
                    if (dog != null) {
                        // Opens the dog's report (see MissingReportViewModel.openReport).
                        $viewModel.openReport(dog);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean $viewModelJavalangObjectNull = false;
                // viewModel
                MissingReportViewModel $viewModel = viewModel;

                $viewModelJavalangObjectNull = ($viewModel) != (null);
                if ($viewModelJavalangObjectNull) {

                    // The back button sends the navigation channel to the start screen, provided a
                    // view model is set.
                    UiExtensionsKt.navigateToStart($viewModel.getNavigationChannel());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes made during binding are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MissingReportViewModel viewModel = this.viewModel;

        final long reportFlags = dirtyFlags & 0xfL;
        LiveData uiDogLiveData;
        UiDog uiDog;
        boolean submittedBool;
        boolean titleVisible;
        Integer placeHolderRes;
        String imageUrl;

        if (reportFlags != 0L) {

            // 0xd covers the report LiveData, view model and full bits; a guest-only change (0x2)
            // does not re-read the image data.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getReport()
                    uiDogLiveData = viewModel.getReport();
                } else {
                    uiDogLiveData = null;
                }
                // Observes the report LiveData under field 0; passing null stops observing the
                // previous one.
                updateLiveDataRegistration(0, uiDogLiveData);

                if (uiDogLiveData != null) {
                    uiDog = (UiDog) uiDogLiveData.getValue();
                } else {
                    uiDog = null;
                }

                if (uiDog != null) {
                    imageUrl = uiDog.getIconKey();
                    // The icon key is used as the image URL and the icon resource as the
                    // placeholder.
                    placeHolderRes = uiDog.getIconRes();
                } else {
                    placeHolderRes = null;
                    imageUrl = null;
                }
            } else {
                uiDogLiveData = null;
                uiDog = null;
                placeHolderRes = null;
                imageUrl = null;
            }

            LiveData submittedLiveData;
            if (viewModel != null) {
                // read viewModel.isGuest()
                submittedLiveData = viewModel.isGuest();
            } else {
                submittedLiveData = null;
            }
            // Observes the guest LiveData under field 1, so that its updates arrive as bit 0x2.
            updateLiveDataRegistration(1, submittedLiveData);

            // safeUnbox turns a missing or null value into false, so an unset flag is treated as
            // not a guest.
            submittedBool = ViewDataBinding.safeUnbox(submittedLiveData != null ? (Boolean) submittedLiveData.getValue() : null);
            if (reportFlags != 0L) {
                if (submittedBool) {
                    // Bit 0x20 is set only in this call and only for a guest; it enables the
                    // breed-name block below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                // The title is shown only for non-guests, and it is recomputed for guest,
                // view-model or full changes (0xe).
                titleVisible = ViewDataBinding.safeUnbox(!submittedBool);
            } else {
                titleVisible = false;
            }
        } else {
            submittedBool = false;
            titleVisible = false;
            uiDogLiveData = null;
            uiDog = null;
            imageUrl = null;
            placeHolderRes = null;
        }

        String guestText;
        // The report is read again here because, on a guest-only change, the block above skipped
        // it and left uiDogLiveData null. Registering field 0 again keeps the observer on the same
        // LiveData.
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                uiDogLiveData = viewModel.getReport();
            }
            updateLiveDataRegistration(0, uiDogLiveData);

            if (uiDogLiveData != null) {
                uiDog = (UiDog) uiDogLiveData.getValue();
            }

            String uiDogBreedNameReading = uiDog != null ? uiDog.getBreedName() : null;
            // With no dog, a null breed name is passed to the format string.
            guestText = subtitle.getResources().getString(R.string.title_missing_dog_report_added_guest, uiDogBreedNameReading);
        } else {
            guestText = null;
        }

        final long subtitleFlags = dirtyFlags & 0xfL;
        // For example, a non-guest gets title_missing_dog_report_added, while a guest gets the
        // breed-name text from guestText.
        String subtitleText = subtitleFlags != 0L ? !submittedBool ? subtitle.getResources().getString(R.string.title_missing_dog_report_added) : guestText : null;

        // Only a full invalidation attaches both button listeners and hides the overlay frame.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(secondaryClickCallback);
            ViewBindingAdapters.setVisible(this.overlayFrame, false);
            this.nextButton.setOnClickListener(primaryClickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Only the URL and the placeholder are passed; every other loader option is null.
            ImageLoader2.loadImage(this.image, imageUrl, placeHolderRes, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setVisible(this.title, titleVisible);
        }
        if (subtitleFlags != 0) {

            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the report LiveData and local field 1 is the guest LiveData, as
        // registered in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDogLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelSubmittedLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDogLiveData(androidx.lifecycle.MutableLiveData viewModelDogLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmittedLiveData(androidx.lifecycle.MutableLiveData viewModelSubmittedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only id 16 is accepted; every other id returns false.
        if (16 == variableId) {

            setViewModel((MissingReportViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MissingReportViewModel var1) {
        this.viewModel = var1;
        synchronized (this) {
            // Setting 0x4 makes the next pass re-read both LiveData from the new view model and
            // observe them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

}
