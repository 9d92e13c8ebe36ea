/*
 * Abstract base for a screen binding that holds an included action bar binding, a shapeable avatar
 * image, left and right buttons and a title. Subclasses implement setViewModel, and getViewModel
 * returns the protected field they write. inflate uses DataBindingUtil with the
 * fragment_accept_dog layout. The leftImage and rightImage constructor views are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogs.share.ShapeableViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Protected so that the subclass setter can store the value and its executeBindings can read
     * it.
     */
    protected ShapeableViewModel viewModel;

    public ShapeableViewModel getViewModel() {
        return viewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final ShapeableImageView avatarImage;
    public final Button leftButton;
    public final Button rightButton;
    public final TextView titleView;

    public ShapeableBaseBinding(Object component, View root, int localFieldCount, FormToolbarBinding2 appBar, ShapeableImageView avatarImage, Button leftButton, ImageView leftImage, Button rightButton, TextView rightImage, TextView titleView) {
        super(component, root, localFieldCount);
        this.actionBar = appBar;
        this.avatarImage = avatarImage;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ShapeableViewModel viewModel);

    @NonNull
    public static ShapeableBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to ShapeableBaseBinding on return, so the call throws
        // ClassCastException if the layout maps to a binding class of another type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_accept_dog, root, attachToRoot);
    }
}
