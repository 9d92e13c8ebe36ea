/*
 * Binds a content detail layout to a ContentDetailViewModel. executeBindings reads the content
 * items, the not-found flag, the current Content and the loading flag, then sets the title,
 * subtitle and description texts, fills one RecyclerView with the Content's tags and another with
 * the item list, and toggles the content area, the not-found layout and the loading overlay. It
 * follows the same dirty-bit scheme as FilterListBinding: each observed source or variable owns a
 * bit, onFieldChange and the setters raise bits under the lock, and executeBindings clears them
 * and touches only the views whose masks match.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import app.contentdetail.ContentDetailViewModel;
import app.dispatch.DogListState;
import app.content.Content;
import app.content.Tag;
import app.ui.binding2.BindingListAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;

import com.beltarex.bravoto.R;

import java.util.List;

public class LinkDetailBinding extends ContentBinding
{

        public LinkDetailBinding(DataBindingComponent component, View view)
        {
            // Locates 14 views; indexes 10 to 13 come from the ids in sViewsWithIds.
            this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds));
        }

        private LinkDetailBinding(DataBindingComponent component, View view, Object[] bindings)
        {
            // 4 is the observed-field count, matching registration slots 0 to 3.
            super(component, view, 4, (FrameLayout) bindings[1], (TextView) bindings[6], (RecyclerView) bindings[7], (ImageView) bindings[12],
                    (TextView) bindings[13], (TextView) bindings[5], (RecyclerView) bindings[3], (TextView) bindings[4], (Toolbar) bindings[11],
                    (ImageView) bindings[10]);
            contentFrame.setTag(null);
            titleView.setTag(null);
            tagList.setTag(null);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            nestedScroll = (NestedScrollView) bindings[2];
            nestedScroll.setTag(null);
            detailLayout = (ConstraintLayout) bindings[8];
            detailLayout.setTag(null);
            overlayFrame = (FrameLayout) bindings[9];
            overlayFrame.setTag(null);
            nameView.setTag(null);
            contentList.setTag(null);
            descriptionView.setTag(null);
            // Clears the bound views' tags above, then stores the binding on the root under
            // R.id.dataBinding so it can be found from the view.
            view.setTag(R.id.dataBinding, this);
            invalidateAll();
        }

        /**
         * Bits: 0x1 content items, 0x2 not-found, 0x4 Content, 0x8 loading, 0x20 owner, 0x40 view
         * model, 0x80 full rebind. During the pass 0x100 or 0x200 records whether the content was
         * found, and 0x400 or 0x800 whether the Content has a tag list, so the second half
         * evaluates only the branch in use.
         */
        @Override
        public void executeBindings()
        {
            long dirty;
            synchronized (this)
            {
                dirty = dirtyFlags;
                dirtyFlags = 0L;
            }
            LifecycleOwner owner = lifecycleOwner;
            ContentDetailViewModel model = viewModel;
            long itemsDirty = dirty & 0xe1L;
            Boolean loadingValue = null;
            MutableLiveData<Boolean> loadingData = null;
            boolean found;
            String name;
            String title;
            String description;
            int hasTags;
            List<Tag> tags;
            DogListState items;
            boolean notFound;
            boolean loading;
            // 0xef is every low bit except 0x10, which are the inputs read in this block.
            if ((0xefL & dirty) != 0L)
            {
                if (itemsDirty != 0L)
                {
                    if (model != null)
                        items = model.getContentItems();
                    else
                        items = null;
                    updateRegistration(0, items);
                    if ((dirty & 0xc1L) != 0L && items != null)
                    {
                        List list = items;
                    }
                } else
                {
                    items = null;
                }
                // Content visibility depends on both not-found and loading, hence the 0xca mask.
                long notFoundDirty = dirty & 0xcaL;
                if (notFoundDirty != 0L)
                {
                    LiveData notFoundData;
                    if (model != null)
                        notFoundData = model.getNotFound();
                    else
                        notFoundData = null;
                    updateLiveDataRegistration(1, notFoundData);
                    notFound = ViewDataBinding.safeUnbox(notFoundData != null ? (Boolean) notFoundData.getValue() : null);
                    found = !notFound;
                    // Bits above 0xff record which branch of the visibility expression has to be evaluated.
                    if (notFoundDirty != 0L)
                        if (found)
                            dirty |= 0x200L;
                        else
                            dirty |= 0x100L;
                } else
                {
                    notFound = false;
                    found = false;
                }
                long contentDirty = dirty & 0xc4L;
                if (contentDirty != 0L)
                {
                    LiveData contentData;
                    if (model != null)
                        contentData = model.getContentHolderLiveData();
                    else
                        contentData = null;
                    // Observing the content holder in slot 2 makes a new Content re-run the text
                    // and tag parts through bit 0x4.
                    updateLiveDataRegistration(2, contentData);
                    Content content;
                    if (contentData != null)
                        content = (Content) contentData.getValue();
                    else
                        content = null;
                    // With no Content, all texts and tags stay null and the views below receive
                    // null.
                    if (content != null)
                    {
                        name = content.getSubtitle();
                        tags = content.getTags();
                        title = content.getTitle();
                        description = content.getDescription();
                    } else
                    {
                        description = null;
                        name = null;
                        tags = null;
                        title = null;
                    }
                    // hasTags only records that a tag list exists; whether it is empty is checked
                    // later under bit 0x800.
                    if (tags != null)
                        hasTags = 1;
                    else
                        hasTags = 0;
                    if (contentDirty != 0L)
                        if (hasTags != 0)
                            dirty |= 0x800L;
                        else
                            dirty |= 0x400L;
                } else
                {
                    description = null;
                    name = null;
                    tags = null;
                    title = null;
                    hasTags = 0;
                }
                // Loading is read here for the overlay; its raw value is kept in loadingValue as a
                // fallback for the found branch below.
                if ((dirty & 0xc8L) != 0L)
                {
                    if (model != null)
                        loadingData = model.isLoading();
                    else
                        loadingData = null;
                    updateLiveDataRegistration(3, loadingData);
                    if (loadingData != null)
                        loadingValue = loadingData.getValue();
                    loading = ViewDataBinding.safeUnbox(loadingValue);
                } else
                {
                    loadingValue = null;
                    loading = false;
                }
            } else
            {
                items = null;
                loadingValue = null;
                description = null;
                name = null;
                title = null;
                tags = null;
                notFound = false;
                loading = false;
                found = false;
                hasTags = 0;
            }
            // Evaluated only when tags is non-null. Example: an empty list gives hasTags 1, raises
            // 0x800, and makes hasVisibleTags false; a list of two tags makes it true.
            boolean hasVisibleTags = (0x800L & dirty) != 0L ? !(tags != null ? tags.isEmpty() : false) : false;
            boolean showContent;
            // In the found branch the loading LiveData is fetched and registered again; with no
            // model it falls back to the earlier loadingData and loadingValue. showContent is true
            // only when found and not loading.
            if ((0x200L & dirty) != 0L)
            {
                LiveData loadingState;
                if (model != null)
                    loadingState = model.isLoading();
                else
                    loadingState = loadingData;
                updateLiveDataRegistration(3, loadingState);
                loading = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : loadingValue);
                showContent = !loading;
            } else
            {
                showContent = false;
            }
            long visibilityDirty = dirty & 0xcaL;
            // Outside the found branch, or when the visibility inputs did not change, showContent
            // is false.
            if (visibilityDirty == 0L || !found)
                showContent = false;
            long tagsDirty = dirty & 0xc4L;
            // The tag list shows only when the Content changed in this pass and its tag list is
            // non-empty.
            boolean showTags = tagsDirty != 0L ? hasTags != 0 ? hasVisibleTags : false : false;
            // The frame and the scroll view share showContent, so they appear and hide together.
            if (visibilityDirty != 0L)
            {
                ViewBindingAdapters.setVisible(contentFrame, showContent);
                ViewBindingAdapters.setVisible(nestedScroll, showContent);
            }
            // On a Content change the title, subtitle and description go to their views and the
            // Content's tags are attached to contentList with the tag row layout.
            if (tagsDirty != 0L)
            {
                titleView.setText(title);
                TextViewBindingAdapter.setText(nameView, name);
                ViewBindingAdapters.setVisible(contentList, showTags);
                BindingListAdapter.attachAdapter(contentList, R.layout.list_item_content_tag, tags, null, null, null);
                TextViewBindingAdapter.setText(descriptionView, description);
            }
            // tagList gets the content items with the link row layout whenever items, model or
            // owner change.
            if ((0xe1L & dirty) != 0L)
                UiExtensionsKt.setupRecyclerAdapter(tagList, items, R.layout.list_item_link, model, null, null, owner);
            // detailLayout is visible exactly when the model reports not-found.
            if ((dirty & 0xc2L) != 0L)
                ViewBindingAdapters.setVisible(detailLayout, notFound);
            // The overlay frame is visible exactly while the loading flag is true.
            if ((dirty & 0xc8L) != 0L)
                ViewBindingAdapters.setVisible(overlayFrame, loading);
        }

        /**
         * Stores the owner, raises 0x20, reports variable id 10 and requests a rebind.
         */
        @Override
        public void setOwner(LifecycleOwner lifecycleOwner)
        {
            this.lifecycleOwner = lifecycleOwner;
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 0x20L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        }

        /**
         * Stores the model, raises 0x40, reports variable id 16 and requests a rebind.
         */
        @Override
        public void setViewModel(ContentDetailViewModel viewModel)
        {
            this.viewModel = viewModel;
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 0x40L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings()
        {
            synchronized (this)
            {
                if (dirtyFlags != 0L)
                    return true;
                return false;
            }
        }

        /**
         * 0x80 is part of every mask, so it alone re-evaluates all bindings.
         */
        @Override
        public void invalidateAll()
        {
            synchronized (this)
            {
                dirtyFlags = 128L;
            }
            requestRebind();
        }

        /**
         * Slots 0 to 3 are content items, not-found, the content holder and loading. A change with
         * id 0 raises bit 1 << i; e.g. not-found in slot 1 raises 0x2, which refreshes the
         * not-found layout and the content visibility.
         */
        @Override
        public boolean onFieldChange(int i, Object obj, int j)
        {
            boolean changed = false;
            switch (i)
            {
            default:
                return false;

            case 3:
                obj = (MutableLiveData) obj;
                break;

            case 2:
                obj = (LiveData) obj;
                break;

            case 1:
                obj = (MutableLiveData) obj;
                break;

            case 0:
                obj = (DogListState) obj;
                break;
            }
            if (j == 0)
                synchronized (this)
                {
                    dirtyFlags = dirtyFlags | (long) (1 << i);
                    changed = true;
                }
            return changed;
        }

        /**
         * Ids 8, 10 and 16 are accepted and return true; any other id returns false.
         */
        @Override
        public boolean setVariable(int i, Object obj)
        {
            if (8 == i)
            {
                FragmentManager fragmentManager = (FragmentManager) obj;
            } else
            if (10 == i)
                setOwner((LifecycleOwner) obj);
            else
            if (16 == i)
            {
                setViewModel((ContentDetailViewModel) obj);
            } else
            {
                return false;
            }
            return true;
        }

        @Override
        public void setFragmentManager(FragmentManager fragmentManager)
        {
        }

        /**
         * Layout ids for zoomIn, the toolbar and the not-found image and text, mapped to
         * view-array indexes 10 to 13.
         */
        public static final SparseIntArray sViewsWithIds;

        /**
         * All bits set until the constructor's invalidateAll sets 0x80; each access holds this
         * object's lock.
         */
        public long dirtyFlags = -1L;

        public final ConstraintLayout detailLayout;

        public final NestedScrollView nestedScroll;

        public final FrameLayout overlayFrame;

        static 
        {
            SparseIntArray ids = new SparseIntArray();
            sViewsWithIds = ids;
            ids.put(R.id.zoomIn, 10);
            sViewsWithIds.put(R.id.toolbar, 11);
            sViewsWithIds.put(R.id.not_found_image, 12);
            sViewsWithIds.put(R.id.not_found_text, 13);
        }
}
