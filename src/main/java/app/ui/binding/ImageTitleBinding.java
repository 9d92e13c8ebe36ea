/*
 * Holds the image, title and subtitle views of one booklet item, set once in the constructor and
 * exposed as final fields. inflate builds the binding from the dog_detail_booklet_item layout
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

public abstract class ImageTitleBinding extends ViewDataBinding {
public static final int LAYOUT_INDEX;

    static {
        LAYOUT_INDEX = 0;
    }

    public ImageTitleBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot false uses root only for layout parameters; the
        // caller adds the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.dog_detail_booklet_item, root, attachToRoot);
    }

}
