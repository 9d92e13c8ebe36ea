/*
 * Abstract data-binding base for a report screen with a date row and a position row. It keeps
 * references to the toolbar, the two value text views, their buttons and the save button, which a
 * subclass supplies from the views it finds in the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseReportBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final AppCompatButton dateButton;
    public final TextView dateTextView;
    public final AppCompatButton positionButton;
    public final TextView positionTextView;
    public final Button saveButton;
    public final Toolbar toolbar;

    /**
     * appBarLayout, dateLabel, positionLabel and viewDivider are accepted but not stored.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    public BaseReportBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, AppCompatButton dateButton, TextView dateLabel, TextView dateTextView, AppCompatButton positionButton, TextView positionLabel, TextView positionTextView, Button saveButton, Toolbar toolbar, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateButton = dateButton;
        this.dateTextView = dateTextView;
        this.positionButton = positionButton;
        this.positionTextView = positionTextView;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    /**
     * Inflates R.layout.fragment_mecha_filters_report through DataBindingUtil and casts the
     * binding the library creates for it. The layout's binding must therefore be this type or a
     * subclass.
     */
    @NonNull
    public static BaseReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_filters_report, root, attachToRoot);
    }
}
