/*
 * Abstract base for a screen binding with a toolbar over a RecyclerView, typed to the treatments
 * view model. Only the RecyclerView and Toolbar are kept from the constructor; the app bar and
 * both guidelines are passed but not stored. The lifecycle owner and view model reach the binding
 * through the abstract setOwner and setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.dogs.detail2.DogTreatmentsViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
    public static final int layoutId;
    protected LifecycleOwner lifecycleOwner;
    public DogTreatmentsViewModel healthViewModel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    static {
        layoutId = 0;
    }

    public BaseListBinding(Object binding, View root, int localFieldCount, AppBarLayout appbar, Guideline guidelineEnd, Guideline guidelineStart, RecyclerView recyclerView2, Toolbar toolbar2) {
        super(binding, root, localFieldCount);
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    public abstract void setOwner(LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(DogTreatmentsViewModel dogTreatmentsViewModel);
}
