/*
 * Binds one content card row: a ContentItemState supplies the title, subtitle, image URL and tag
 * list, which are pushed into the image, two text views and a nested tag RecyclerView. A click on
 * the inner layout asks the BravoToListViewModel to open the item's content. State changes flow
 * through mDirtyFlags: setVariable or invalidateAll set bits under the binding's lock,
 * requestRebind schedules a pass, and executeBindings takes and clears the bits, then writes only
 * the views whose bits are set. Bit 0x1 means the item changed, 0x2 the view model changed and 0x4
 * a full rebind, while 0x8 and 0x10 are derived inside executeBindings only.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import adapters.ViewBindingAdapters;
import app.ui.binding.BaseItemCardBinding;
import app.binding4.ImageLoader2;
import app.content.Content;
import app.content.Tag;
import app.list.presentation.BravoToListViewModel;
import app.model.Image;
import app.util.UiExtensionsKt;
import callback.ClickListener;
import state.ContentItemState;

public class ItemCardBinding extends BaseItemCardBinding implements ClickListener.ClickCallback {

    public final ConstraintLayout mboundView1;
    public final View.OnClickListener mCallback21;

    /**
     * Starts at -1 (all bits), but the constructor's invalidateAll replaces it with 0x4 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots are mapped from the layout, as the private constructor casts them: 0 the card
        // root, 1 the inner layout, 2 the image, 3 and 4 the two text views, and 5 the tag list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the tags that mapBindings read from the layout marks these views as handled by
        // this binding.
        this.imageView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        ((RecyclerView) this.actionView).setTag(null);
        this.subtitleView.setTag(null);
        // The root view keeps a reference to this binding under R.id.dataBinding, so the binding
        // can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // listeners
        mCallback21 = new ClickListener(this, 1);
        // Sets 0x4 so the first pass binds every view and attaches mCallback21.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value means a pass is still owed. The read happens under the same lock the
        // writers in setVariable and invalidateAll use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 alone still makes executeBindings rebind everything,
            // because the item mask 0x5 includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base receives a local field count of 0), so
        // there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the item and 16 the view model. Any other id returns false, so the
        // caller knows this layout does not declare it.
        if (9 == variableId) {
            item = (ContentItemState) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (16 == variableId) {
            // Setting only the view model sets 0x2, which no mask in executeBindings tests, so no
            // view is redrawn. The click handler reads this.viewModel at click time instead.
            viewModel = (BravoToListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String uiItemImageUrlX;
        boolean uiItemTagsDisplayable;
        java.lang.String uiItemSubtitle;
        List<Tag> uiItemTags;
        java.lang.String uiItemTitle;
        // dirty flag
        synchronized (this) {
            // Snapshot and clear under the lock: a setVariable arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItemState item = (ContentItemState) this.item;
        // 0x5 means the item changed (0x1) or a full rebind was requested (0x4). Example: after
        // setVariable(9, item) the flags are 0x1, so 0x1 & 0x5 = 0x1 and the item values are read.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        if (itemDirtyFlags != 0) {
            Image itemImage;
            Content itemContent;
            // A null item leaves every bound value null, so each view receives null instead of
            // keeping a previous row's values.
            if (item != null) {
                uiItemTitle = item.title;
                uiItemSubtitle = item.subtitle;
                itemImage = item.image;
                itemContent = item.content;
            } else {
                itemContent = null;
                itemImage = null;
                uiItemTitle = null;
                uiItemSubtitle = null;
            }
            if (itemImage != null) {
                // read item.image.getUrl()
                uiItemImageUrlX = itemImage.getUrl();
            } else {
                uiItemImageUrlX = null;
            }
            if (itemContent != null) {
                // read item.content.tags
                uiItemTags = itemContent.getTags();
            } else {
                uiItemTags = null;
            }
            // Only whether the list is null is recorded here; emptiness is checked below once the
            // derived bit is set.
            uiItemTagsDisplayable = uiItemTags != null;
            if (itemDirtyFlags != 0) {
                if (uiItemTagsDisplayable) {
                    // 0x10 marks a non-null tag list and 0x8 a null one. These bits live only in
                    // the local dirtyFlags and are never written back to mDirtyFlags.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            uiItemTagsDisplayable = false;
            uiItemTitle = null;
            uiItemImageUrlX = null;
            uiItemSubtitle = null;
            uiItemTags = null;
        }
        // tags are shown only when the list exists and is not empty
        boolean uiTagsAreDisplayable = (0x10L & dirtyFlags) != 0 ? !(uiItemTags != null ? uiItemTags.isEmpty() : false) : false;
        long bindingDirtyFlags = 0x5L & dirtyFlags;
        // This also forces false when the item bits were clean, since uiItemTags is then null and
        // nothing is rebound. Example: tags [a, b] with flags 0x1 set 0x10, and the list is not
        // empty, so the tag list is visible; tags [] gives false.
        if (bindingDirtyFlags == 0 || !uiItemTagsDisplayable) {
            uiTagsAreDisplayable = false;
        }
        // batch finished
        if (bindingDirtyFlags != 0) {
            // Runs only for item changes and full rebinds. A null item or image passes a null URL,
            // and the placeholder and error drawables are resolved from the image view's context
            // on each call.
            ImageLoader2.loadImage(this.imageView, uiItemImageUrlX, null
                    , AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.image_placeholder)
                    , AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.image_error)
                    , null, null, 4.0f, true);
            TextViewBindingAdapter.setText(this.titleView, uiItemSubtitle);
            // Visibility follows uiTagsAreDisplayable, so a null or empty tag list hides the
            // nested list.
            ViewBindingAdapters.setVisible((RecyclerView) this.actionView, uiTagsAreDisplayable);
            // Each row uses list_item_content_tag. The list is passed even when null.
            // Rows are recycled, so each bind rebuilds the tag adapter for this row's tags.
            UiExtensionsKt.setupRecyclerAdapter((RecyclerView) this.actionView, uiItemTags, R.layout.list_item_content_tag, null, null, true, null);
            TextViewBindingAdapter.setText(this.subtitleView, uiItemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind (0x4). It stays attached across item changes because
            // the handler reads the current item when the click happens.
            this.mboundView1.setOnClickListener(mCallback21);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        ContentItemState item = (ContentItemState) this.item;
        // viewModel
        BravoToListViewModel viewModel = (BravoToListViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;




        // Nothing happens unless both the view model and the item are set. item.content is passed
        // on as is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {



            viewModel.openContent(item.content);
        }
    }
}
