/*
 * Abstract base for the diet list screen binding: it keeps the toolbar include, list, button and
 * step title as final fields, holds the bindable lifecycle owner and DietPlan that subclasses set,
 * and inflates fragment_create_dog_diet through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diet.DietPlan;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public androidx.lifecycle.LifecycleOwner lifecycleOwner = null;
    @NonNull
    public final FormToolbarBinding2 actionBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleView;
    // Bindables
    public DietPlan dietPlan = null;

    /**
     * Seven views come in, but the image and the last TextView are not kept; titleView is the one
     * the subclass formats and shows or hides.
     */
    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, FormToolbarBinding2 toolbarInclude, androidx.recyclerview.widget.RecyclerView recyclerView, ImageView image, Button button, TextView titleView, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = toolbarInclude;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleView = titleView;
    }

    public abstract void setViewLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setDietPlan(@Nullable DietPlan dietPlan);

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_create_dog_diet, root, attachToRoot);
    }
}
