/*
 * Abstract data-binding base for a content detail screen. It keeps the bound views that a subclass
 * such as LinkDetailBinding passes from its view array, plus the lifecycle owner and
 * ContentDetailViewModel that the subclass setters store before asking for a rebind. Subclasses
 * supply the setters and all binding logic.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.contentdetail.ContentDetailViewModel;

public abstract class ContentBinding extends ViewDataBinding
{

        /**
         * The int goes to ViewDataBinding as the number of observed fields the subclass registers;
         * LinkDetailBinding passes 4, for slots 0 to 3.
         */
        public ContentBinding(Object obj, View view, int i, FrameLayout contentFrame, TextView titleView, RecyclerView tagList, ImageView notFoundImage, TextView notFoundText,
                TextView nameView, RecyclerView contentList, TextView descriptionView, Toolbar toolbar, ImageView zoomIn)
        {
            super(obj, view, i);
            this.contentFrame = contentFrame;
            this.titleView = titleView;
            this.tagList = tagList;
            this.nameView = nameView;
            this.contentList = contentList;
            this.descriptionView = descriptionView;
            this.toolbar = toolbar;
        }

        public abstract void setFragmentManager(FragmentManager fragmentManager);

        public abstract void setOwner(LifecycleOwner lifecycleOwner);

        public abstract void setViewModel(ContentDetailViewModel viewModel);

        public static final int NO_ID = 0;
        public final FrameLayout contentFrame;

        public final RecyclerView contentList;

        public final TextView descriptionView;

        /**
         * Stored by the subclass setOwner and read in executeBindings, where it is handed to the
         * recycler adapter setup.
         */
        protected LifecycleOwner lifecycleOwner;

        public final TextView nameView;

        public final TextView titleView;

        public final RecyclerView tagList;

        public final Toolbar toolbar;

        protected ContentDetailViewModel viewModel;

    
}
