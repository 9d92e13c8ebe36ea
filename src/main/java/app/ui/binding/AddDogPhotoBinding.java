/*
 * Binds one PictureSelection to a picker cell with a placeholder, a photo, a select image and a
 * remove image, and sends taps on the last two to a DogAvatarViewModel. setVariable and the
 * selection LiveData observer set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and refreshes only the views tied to them.
 * Placeholder and photo visibility follow the selection state, while the select and remove images
 * follow the loading state, the URI and the source drawable. The avatar view model is read only at
 * tap time, so changing it updates no view.
 */
package app.ui.binding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;
import dogs.avatar.DogAvatarViewModel;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding4.ImageLoader2;
import app.dogs.PictureSelection;
import app.dogs.PictureSource;

public class AddDogPhotoBinding extends PhotoPickerBinding implements ClickListener.ClickCallback {

    /**
     * Pending-change bits: 0x1 the selection LiveData, 0x2 the picture item, 0x4 the avatar view
     * model, 0x8 a full rebind. The starting all-ones value is replaced by 0x8 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ImageView photo;
    /**
     * Tagged with id 2 to match case 2 of _internalCallbackOnClick, and attached to
     * removeImageView only on a full rebind.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public AddDogPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five views of the layout into slots 0 to 4, which the private
        // constructor casts by index. The 1 passed to the super constructor reserves one observed
        // field, the selection LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AddDogPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        ((ImageView) this.placeholderImageView).setTag(null);
        ((ImageView) this.selectImageView).setTag(null);
        ((ImageView) this.removeImageView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.photo = (ImageView) bindings[4];
        this.photo.setTag(null);
        // Storing the binding on the root's tag lets the data binding library find this instance
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
        case 1:
            {
                final PictureSelection viewModel = (PictureSelection) this.viewModel;
                final DogAvatarViewModel extraView = (DogAvatarViewModel) this.extraView;
                // A null avatar view model makes the tap a no-op, but a null picture item is still
                // passed to selectPicture.
                if (extraView != null) {
                    extraView.selectPicture(viewModel);
                }
                break;
            }
        case 2:
            {
                final PictureSelection item = (PictureSelection) this.viewModel;
                final DogAvatarViewModel extraView_1 = (DogAvatarViewModel) this.extraView;
                // Removing the chosen picture clears the selection.
                if (extraView_1 != null && item != null && Boolean.TRUE.equals(item.isSelected().getValue())) {
                    // Reached only when the selection LiveData holds TRUE, so a null or false
                    // value makes the tap do nothing.
                    extraView_1.selectItem(item);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PictureSelection viewModel = (PictureSelection) this.viewModel;
        // bits: 0x1 hasPicture, 0x2 viewModel, 0x8 full rebind
        final long hasPictureFlags = 0xbL & dirtyFlags;
        boolean viewModelHasPicture = false;
        boolean viewModelUploading;
        int viewModelSourceDrawableRes;
        boolean viewModelUploadingN;
        String viewModelUriToString;
        if (hasPictureFlags != 0L) {
            if ((dirtyFlags & 0xaL) != 0L) {
                PictureSource viewModelSource;
                Uri viewModelUri;
                if (viewModel != null) {
                    viewModelSource = viewModel.getDogBreed();
                    viewModelUri = viewModel.getImageUri();
                    // safeUnbox turns a null loading value into false, so such an item shows the
                    // select image and hides the remove image.
                    viewModelUploading = ViewDataBinding.safeUnbox(viewModel.isLoading().getValue());
                } else {
                    viewModelUploading = false;
                    viewModelSource = null;
                    viewModelUri = null;
                }
                // A missing source gives resource 0 and a missing URI gives a null string, and
                // both go to the image loader unchanged.
                viewModelSourceDrawableRes = viewModelSource != null ? viewModelSource.getDrawableRes() : 0;
                viewModelUriToString = viewModelUri != null ? viewModelUri.toString() : null;
                viewModelUploadingN = !viewModelUploading;
            } else {
                viewModelSourceDrawableRes = 0;
                viewModelUploading = false;
                viewModelUploadingN = false;
                viewModelUriToString = null;
            }
            final LiveData viewModelHasPictureData = viewModel != null ? viewModel.isSelected() : null;
            // Observing the selection LiveData as local field 0 is what makes onFieldChange fire.
            // Passing null when the item is null drops any earlier observer.
            updateLiveDataRegistration(0, viewModelHasPictureData);
            viewModelHasPicture = ViewDataBinding.safeUnbox(
                    viewModelHasPictureData != null ? (Boolean) viewModelHasPictureData.getValue() : null);
        } else {
            viewModelSourceDrawableRes = 0;
            viewModelUploading = false;
            viewModelUploadingN = false;
            viewModelUriToString = null;
        }
        if (hasPictureFlags != 0L) {
            // Placeholder and photo get the same flag, so they show or hide together.
            ViewBindingAdapters.setVisible((ImageView) this.placeholderImageView, viewModelHasPicture);
            ViewBindingAdapters.setVisible(this.photo, viewModelHasPicture);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewBindingAdapters.setVisible((ImageView) this.selectImageView, viewModelUploadingN);
            // The same avatar placeholder resource fills both drawable slots, and the remaining
            // arguments are fixed for every bind.
            ImageLoader2.loadImage((ImageView) this.selectImageView, viewModelUriToString, viewModelSourceDrawableRes,
                    AppCompatResources.getDrawable(((ImageView) this.selectImageView).getContext(), R.drawable.img_add_dog_avatar_placeholder),
                    AppCompatResources.getDrawable(((ImageView) this.selectImageView).getContext(), R.drawable.img_add_dog_avatar_placeholder), null,
                    Boolean.TRUE, 512.0F, null);
            ViewBindingAdapters.setVisible((ImageView) this.removeImageView, viewModelUploading);
        }
        // Click listeners and the remove image's fixed load are set only on a full rebind, because
        // no variable changes them.
        if ((dirtyFlags & 0x8L) != 0L) {
            ((ImageView) this.selectImageView).setOnClickListener(this.mCallback1);
            ((ImageView) this.removeImageView).setOnClickListener(this.mCallback2);
            ImageLoader2.loadImage((ImageView) this.removeImageView, null, null, null, null, null, Boolean.TRUE, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0:
            // Only local field 0, the selection LiveData, is observed; any other id returns false.
            return onChangeViewModelHasPicture((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHasPicture(final androidx.lifecycle.MutableLiveData viewModelHasPicture, final int fieldId) {
        // Returning true makes the library schedule a rebind that sees bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Each known id stores the variable, marks its own bit and requests a rebind. Any other id
        // returns false and leaves state alone.
        if (9 == variableId) {
            this.viewModel = (PictureSelection) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 == variableId) {
            this.extraView = (DogAvatarViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
