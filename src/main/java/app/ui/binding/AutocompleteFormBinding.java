/*
 * Abstract binding base for the add_vaccination_fragment layout. It holds the button, toolbar and
 * auto-complete text view, plus an AddVaccinationViewModel variable that subclasses assign through
 * setViewModel() and callers read with getViewModel(). inflate() builds a concrete instance
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.vaccination.add.AddVaccinationViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AutocompleteFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected AddVaccinationViewModel viewModel;

    public AddVaccinationViewModel getViewModel() {
        return viewModel;
    }
    public final Button button;
    public final Toolbar toolbar;
    public final AutoCompleteTextView autoComplete;

    static {
        DEFAULT_VALUE = 0;
    }

    public AutocompleteFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Button button
        , Toolbar toolbar
        , AutoCompleteTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.toolbar = toolbar;
        // The constructor's textView argument is exposed to callers as autoComplete.
        this.autoComplete = textView;
    }

    public abstract void setViewModel(AddVaccinationViewModel ViewModel);

    @NonNull
    public static AutocompleteFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate() is generic, so its result is cast to AutocompleteFormBinding
        // on return; if the layout bound to a different class, this would throw
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.add_vaccination_fragment, root, attachToRoot);
    }
}
