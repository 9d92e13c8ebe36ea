/*
 * Declares the data-binding base for a banner layout: the constructor receives views resolved from
 * the inflated layout and keeps the action button as a public field, while subclasses hold a
 * DogBannerViewModel in bannerViewModel and bind it through setBannerViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.scan2.DogBannerViewModel;

public abstract class DogBannerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected DogBannerViewModel bannerViewModel;
    public final Button actionButton;

    public DogBannerBinding(final Object component, final View root, final int localFieldCount, ImageView image,
                            final Button actionButton, final TextView subtitle, final TextView title) {

        super(component, root, localFieldCount);

        this.actionButton = actionButton;
    }

    public abstract void setBannerViewModel(DogBannerViewModel viewModel);
}
