/*
 * Declares the abstract binding for a detail screen that shows two info items, a tab layout with a
 * view pager, a toolbar, and action and back buttons. The constructor passes the object, root view
 * and id to ViewDataBinding and keeps the view references it is given. Subclasses supply the
 * setters that attach a fragment, a lifecycle owner and a report-details view model. inflate is
 * the way to create one from a single fixed layout resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.dogs.presentation.detail.DogDetailInfoItem;
import com.google.android.material.tabs.TabLayout;

import bravoto.reports.detail.BravoToReportDetailsViewModel;

public abstract class DogDetailBinding2 extends ViewDataBinding {


    public final AppCompatButton actionButton;
    public final AppCompatButton backButton;

    public final DogDetailInfoItem infoItem;
    public final DogDetailInfoItem infoItemSecondary;


    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * These are protected so that subclass setters can store the owner and view model they
     * receive; no code in this class reads them.
     */
    protected LifecycleOwner lifecycleOwner;
    protected BravoToReportDetailsViewModel detailViewModel;

    public static final int DEFAULT_ID = 0;

    public DogDetailBinding2(Object object, View view, int id,
                           AppCompatButton actionButton,
                           DogDetailInfoItem infoItem,
                           ImageView ivImage,
                           TextView loadingTextView,
                           DogDetailInfoItem infoItemSecondary,
                           TabLayout tabLayout,
                           Toolbar toolbar,
                           ViewPager2 viewPager,
                           AppCompatButton backButton) {
        super(object, view, id);
        this.actionButton = actionButton;
        this.infoItem = infoItem;
        this.infoItemSecondary = infoItemSecondary;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.backButton = backButton;
    }

    public abstract void setFragment(Fragment fragment);

    public abstract void setViewLifecycleOwner(LifecycleOwner lifecycleOwner);

    public abstract void setDetailViewModel(BravoToReportDetailsViewModel viewModel);

    /**
     * DataBindingUtil inflates the layout and returns the binding registered for it. That object
     * must be an instance of this class, or the implicit cast to the return type throws
     * ClassCastException. With attachToRoot true, the inflated view is also added to root.
     */
    @NonNull
    public static DogDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.neew_app_report_found_details_fragment, root, attachToRoot);
    }
}
