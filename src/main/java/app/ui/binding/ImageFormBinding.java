/*
 * Abstract binding base for the fragment_report_found layout. It exposes the included toolbar
 * binding, a button, and a FormViewModel variable that subclasses assign through setViewModel().
 * inflate() builds a concrete instance through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogs.report.FormViewModel;

public abstract class ImageFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected FormViewModel mViewModel;

    public FormViewModel getViewModel() {
        return mViewModel;
    }
    public final FormToolbarBinding2 actionBar;
    public final Button button;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FormToolbarBinding2 mboundView
        , ImageView backArrow
        , Button button
        , TextView subtitle
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = mboundView;
        this.button = button;
    }

    public abstract void setViewModel(FormViewModel ViewModel);

    /**
     * The generic result is cast to ImageFormBinding on return. If fragment_report_found bound to
     * another class, this would throw ClassCastException.
     */
    public static ImageFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_report_found, root, attachToRoot);
    }
}
