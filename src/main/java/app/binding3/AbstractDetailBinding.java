/*
 * Base type for the data binding of the user info layout. It holds the included toolbar binding,
 * six text views and a protected view model slot that subclasses fill through setViewModel. The
 * static inflate builds the layout through DataBindingUtil, which returns the binding generated
 * for that layout typed as this class.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.util2.ProfileUserInfoViewModel;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final ToolbarBinding includedBinding;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView footerView;
    protected ProfileUserInfoViewModel viewModel;

    public AbstractDetailBinding(Object component, View variableValueView, int viewId, ToolbarBinding toolbarBinding, TextView titleView, TextView subtitleView, TextView labelView, TextView valueView, TextView hintView, TextView footerView) {
        super(component, variableValueView, viewId);
        this.includedBinding = toolbarBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(ProfileUserInfoViewModel viewModel);

    /**
     * With attachToRoot true the inflated view is added to root; root may be null when
     * attachToRoot is false.
     */
    public static AbstractDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_user_info, root, attachToRoot);
    }
}
