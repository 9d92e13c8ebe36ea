/*
 * Abstract base for a tabbed detail screen: it keeps the avatar, tab strip, name view, toolbar and
 * ViewPager2 as final fields. It holds the bindable lifecycle owner and DogDetailViewModel that
 * concrete bindings set through the two abstract setters, and inflates fragment_mecha_dog_detail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.dogs.detail.DogDetailViewModel;

public abstract class TabsScreenBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 viewPager;
    // Bindables
    public androidx.lifecycle.LifecycleOwner lifecycleOwner = null;
    public DogDetailViewModel tabViewModel = null;

    /**
     * Nine views arrive, but the three labels and the icon are accepted without being stored,
     * leaving five fields.
     */
    public TabsScreenBinding(Object bindingComponent, View root, int localFieldCount, TextView labelOther, TextView labelFirst, ShapeableImageView avatar, ImageView iconFirst, TextView labelSecond, TabLayout tabLayout, TextView nameView, Toolbar toolbar, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.tabLayout = tabLayout;
        this.nameView = nameView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setTabViewModel(@Nullable DogDetailViewModel tabViewModel);

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil; the view is added to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_dog_detail, root, attachToRoot);
    }
}
