/*
 * Abstract base for the tabbed container screen's binding, exposing the add-dog and notifications
 * buttons, the badge text, the TabLayout and the ViewPager2 as final fields. The logo ImageView is
 * accepted by the constructor but not kept. inflate hands the fixed container layout to
 * DataBindingUtil, which returns the generated subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabsBinding extends ViewDataBinding {
    public static final int layoutId;
    public final AppCompatImageButton addDogButton;
    public final TextView badgeView;
    public final AppCompatImageButton notificationsButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    static {
        layoutId = 0;
    }

    /**
     * Parameter order matters: the subclass passes views from its bound-view array in exactly this
     * order, add-dog button first, then notifications, logo, badge, tabs and pager.
     */
    public BaseTabsBinding(Object binding, View view, int localFieldCount, AppCompatImageButton addDogButton, AppCompatImageButton notificationsButton, ImageView logoImageView, TextView badgeView, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(binding, view, localFieldCount);
        this.addDogButton = addDogButton;
        this.notificationsButton = notificationsButton;
        this.badgeView = badgeView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static BaseTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_dogs_container, root, attachToRoot);
    }
}
