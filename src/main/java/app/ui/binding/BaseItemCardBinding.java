/*
 * Abstract base for list-item card bindings that share a title, a subtitle, an image and one
 * action view. The four constructors differ only in parameter order and each assigns the same four
 * fields, so a subclass can pass views in whatever order its layout yields them. actionView is
 * typed Object so it can hold a plain View, an ImageButton or a RecyclerView; subclasses cast it
 * back, as they do with item and viewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemCardBinding extends ViewDataBinding {
    /**
     * Callers must cast this to the concrete view type that the chosen constructor was given.
     */
    public final Object actionView;
    public Object item;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected Object viewModel;

    public Object getViewModel() {
        return viewModel;
    }

    public BaseItemCardBinding(Object binding, View root, int localFieldCount, TextView titleView2, View actionView2, ImageView photoView, TextView subtitle) {
        super(binding, root, localFieldCount);
        this.titleView = titleView2;
        this.actionView = actionView2;
        this.imageView = photoView;
        this.subtitleView = subtitle;
    }

    public BaseItemCardBinding(Object binding, View root, int localFieldCount, TextView titleView2, TextView subtitle, View actionView2, ImageView photoView) {
        super(binding, root, localFieldCount);
        this.titleView = titleView2;
        this.subtitleView = subtitle;
        this.actionView = actionView2;
        this.imageView = photoView;
    }

    public BaseItemCardBinding(Object binding, View root, int localFieldCount, ImageView photoView, ImageButton actionView2, TextView titleView2, TextView subtitle) {
        super(binding, root, localFieldCount);
        this.imageView = photoView;
        this.actionView = actionView2;
        this.titleView = titleView2;
        this.subtitleView = subtitle;
    }

    public BaseItemCardBinding(Object binding, View root, int localFieldCount, ImageView photoView, TextView titleView2, RecyclerView actionView2, TextView subtitle) {
        super(binding, root, localFieldCount);
        this.imageView = photoView;
        this.titleView = titleView2;
        this.actionView = actionView2;
        this.subtitleView = subtitle;
    }
}
