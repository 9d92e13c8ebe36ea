package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the avatar row (list_item_avatar): the picture to pick, the remove button and the
 * selection overlay. The row's PictureSelection is variable 9, the avatar step's view model
 * variable 16.
 */
public abstract class PhotoPickerBinding extends ViewDataBinding {
    public final ImageView placeholderImageView;
    public final ImageView selectImageView;
    public final ImageView removeImageView;
    protected Object viewModel;
    protected Object extraView;

    protected PhotoPickerBinding(Object bindingComponent, View root, int localFieldCount, ImageView placeholderImageView,
                                 ImageView selectImageView, ImageView removeImageView) {
        super(bindingComponent, root, localFieldCount);
        this.placeholderImageView = placeholderImageView;
        this.selectImageView = selectImageView;
        this.removeImageView = removeImageView;
    }
}
