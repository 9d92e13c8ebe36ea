/*
 * Abstract binding base that keeps only the included toolbar's binding, stored as actionBar; the
 * avatar image view reaches the constructor but is not stored, and subclasses supply setViewModel
 * for GetDeviceDogViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final FormToolbarBinding2 actionBar;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ui.binding.FormToolbarBinding2 includedBinding
        , android.widget.ImageView avatarImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = includedBinding;
    }
    public abstract void setViewModel(@Nullable devices.getdog.GetDeviceDogViewModel viewModel);
}
