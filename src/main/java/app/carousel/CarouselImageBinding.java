/*
 * Shows an image fragment's current image and caption, and rebinds each one when its LiveData
 * emits. setFragment marks both parts dirty. executeBindings reads the fragment's two LiveData,
 * registers them as local fields 0 and 1, and pushes their values to the views. A later emission
 * reaches onFieldChange, which sets only that field's bit, so the next pass redoes just that part.
 * Every read and write of the dirty flags is done under the binding's lock.
 */
package app.carousel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import app.binding4.ImageLoader2;

/**
 * Binding of fragment_carousel_image: shows the fragment's currentImage and currentCaption.
 * Dirty bits: 0x1 currentImage, 0x2 currentCaption, 0x4 fragment, 0x8 full rebind.
 */
public class CarouselImageBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.caption, 2);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView caption;
    @Nullable
    protected ImageFragment mFragment;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public CarouselImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CarouselImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is currentImage and 1 is currentCaption, matching the registrations
        // in executeBindings.
        super(bindingComponent, root, 2);
        this.image = (ImageView) bindings[1];
        this.caption = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public ImageFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable ImageFragment fragment) {
        this.mFragment = fragment;
        // 0x4 is in both masks of executeBindings, so a new fragment redoes both the image and the
        // caption.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The variable id isn't checked: any ImageFragment is taken as the fragment, while null or
        // any other type returns false.
        if (value instanceof ImageFragment) {
            setFragment((ImageFragment) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any id other than 0 counts as the caption. Returning true tells the binding to
            // schedule a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives during this pass sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageFragment fragment = mFragment;
        MutableLiveData<ImageItem> currentImage = fragment != null ? fragment.getCurrentImage() : null;
        MutableLiveData<String> currentCaption = fragment != null ? fragment.getCurrentCaption() : null;
        // 0xd is 0x1|0x4|0x8. A caption-only change (0x2) gives 0x2 & 0xd = 0, so the image is
        // left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            // Re-registering moves the observation to the current fragment's LiveData, or drops it
            // when there is no fragment.
            updateLiveDataRegistration(0, currentImage);
            ImageItem item = currentImage != null ? currentImage.getValue() : null;
            // Only url images are loaded; without one the view keeps no image.
            String url = item instanceof UrlImage ? ((UrlImage) item).getUrl() : null;
            ImageLoader2.loadImage(image, url, null, null, null, null, null, null, null);
        }
        // 0xe is 0x2|0x4|0x8, so an image-only change (0x1) skips the caption.
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, currentCaption);
            // With no fragment or no value, the caption is set to null.
            TextViewBindingAdapter.setText(caption, currentCaption != null ? currentCaption.getValue() : null);
        }
    }
}
