/*
 * Declares the view fields and view model holder for the fragment_missing_dog_report_added layout.
 * A concrete subclass supplies setViewModel and the binding logic, and inflate() gets an instance
 * of it through DataBindingUtil for that layout.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import dogs.missing.MissingReportViewModel;

public abstract class BaseAcceptBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * Holds the view model handed to the subclass's setViewModel. It stays null until that is
     * called, and getViewModel() returns it as stored.
     */
    protected MissingReportViewModel viewModel;


    public MissingReportViewModel getViewModel() {

        return viewModel;

    }
    public final Button backButton;
    public final ShapeableImageView image;
    public final Button nextButton;
    public final TextView title;
    public final TextView subtitle;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The layout and extraImage parameters are accepted but not kept; only five views become
     * fields.
     */
    public BaseAcceptBinding(Object component, View root, int localFieldCount, Button backButton,
            ShapeableImageView image, ConstraintLayout layout, ImageView extraImage, Button nextButton, TextView title,
            TextView subtitle) {
        // localFieldCount sets how many observer slots the base class keeps for
        // updateLiveDataRegistration.
        super(component, root, localFieldCount);
        this.backButton = backButton;
        this.image = image;
        this.nextButton = nextButton;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(MissingReportViewModel viewModel);

    @NonNull
    public static BaseAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns its registered binding class, typed here
        // as this base. When attachToRoot is true, the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_missing_dog_report_added, root, attachToRoot);
    }
}
