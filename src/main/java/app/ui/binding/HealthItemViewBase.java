package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a day's treatment row (list_item_event): type icon, title, subtitle and a separator.
 * HealthItemBinding is the implementation; item is the row's HealthItemState and viewModel the
 * list's HealthItemViewModel.
 */
public abstract class HealthItemViewBase extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View separator;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @Nullable
    public Object item;
    @Nullable
    public Object viewModel;

    public HealthItemViewBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleView
        , View separator
        , ImageView imageView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.separator = separator;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
