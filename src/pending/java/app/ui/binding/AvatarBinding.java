package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base with an included toolbar. avatarImageView is passed in but not kept, and setViewModel has
 * no field here to hold its value.
 */
public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final databinding.FormToolbarBinding includedBinding;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , databinding.FormToolbarBinding includedBinding
        , android.widget.ImageView avatarImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
    }
    public abstract void setViewModel(@Nullable avatar.AvatarViewModel viewModel);
}
