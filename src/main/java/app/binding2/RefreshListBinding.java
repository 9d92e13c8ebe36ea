/*
 * Abstract base for a list screen with pull-to-refresh. It holds the RecyclerView and
 * SwipeRefreshLayout and declares two abstract setters for the report view model and the lifecycle
 * owner.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import reports.presentation.ReportViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Protected holders for the view model and owner, next to the abstract setters. Nothing in
     * this class reads or writes them.
     */
    protected ReportViewModel viewModel;
    protected LifecycleOwner lifecycleOwner;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The two guidelines are accepted but not stored.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, Guideline horizontalGuideHorizontal2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent,_root,_localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setOwner(LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(ReportViewModel viewModel);

    /**
     * Inflates R.layout.fragment_mecha_reports and casts the binding that DataBindingUtil returns
     * to this type.
     */
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_reports, root, attachToRoot);
    }
}
