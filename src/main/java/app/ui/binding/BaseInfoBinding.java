/*
 * Declares a binding type for the dog detail info item that exposes a content view plus title and
 * subtitle text views, all fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

public abstract class BaseInfoBinding extends ViewDataBinding {

    /**
     * Only contentView is marked non-null; the two text views carry no nullness annotation.
     */
    @NonNull
    public final View contentView;

    public final TextView titleView;
    public final TextView subtitleView;

    public static final int layoutVersion = 0;
    public BaseInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View contentView, final TextView titleView, final TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static BaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the info item layout through DataBindingUtil, which attaches the view to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.dog_detail_info_item, root, attachToRoot);
    }

}
