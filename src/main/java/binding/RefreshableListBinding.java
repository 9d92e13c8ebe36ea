/*
 * Abstract binding base for the filter-tag list layout. It keeps the FAB, RecyclerView,
 * swipe-refresh layout and toolbar that a subclass such as FilterListBinding passes from its view
 * array, plus the lifecycle owner and FiltersViewModel that the subclass setters store. The static
 * inflate inflates fragment_mecha_list_filter_tags through DataBindingUtil and returns the binding
 * for it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import filters.presentation.FiltersViewModel;

public abstract class RefreshableListBinding extends ViewDataBinding
{

        /**
         * The int goes to ViewDataBinding as the observed-field count; FilterListBinding passes 5.
         */
        public RefreshableListBinding(Object obj, View view, int i, ImageView emptyStateImage, TextView emptyStateText, FloatingActionButton fab, RecyclerView contentList, SwipeRefreshLayout refreshLayout, 
                Toolbar toolbar)
        {
            super(obj, view, i);
            this.fab = fab;
            this.contentList = contentList;
            this.refreshLayout = refreshLayout;
            this.toolbar = toolbar;
        }

        public abstract void setOwner(LifecycleOwner lifecycleOwner);

        public abstract void setViewModel(FiltersViewModel viewModel);

        public static final int NO_ID = 0;
        public final RecyclerView contentList;

        public final FloatingActionButton fab;

        protected LifecycleOwner lifecycleOwner;

        public final SwipeRefreshLayout refreshLayout;

        public final Toolbar toolbar;

        protected FiltersViewModel viewModel;

    

        /**
         * DataBindingUtil returns the binding for this layout; attachToRoot decides whether the
         * inflated view is added to root.
         */
        @NonNull
        public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
                return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_list_filter_tags, root, attachToRoot);
        }
}
