/*
 * Binds a plain text row: a ContentItemState stored in extraView supplies a title and a subtitle
 * for the two text views, and clicking the row layout asks the BravoToListViewModel to open that
 * item's content. It uses the same dirty-flag scheme as the card row: 0x1 for the item, 0x2 for
 * the view model and 0x4 for a full rebind. setVariable and invalidateAll set the bits, and
 * executeBindings consumes them.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beltarex.bravoto.R;

import app.binding.AbstractBindingBase;
import app.list.presentation.BravoToListViewModel;
import callback.ClickListener;
import state.ContentItemState;

public class ItemTextBinding extends AbstractBindingBase implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The separator has an id but no binding expression, so it is mapped by id into slot 3
        // rather than by tag.
        sViewsWithIds.put(R.id.separator, 3);
    }

    public final ConstraintLayout itemLayout;
    // listeners
    public final View.OnClickListener mCallback22;

    public long mDirtyFlags = -1L;

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 the row layout, 1 and 2 the text views, 3 the separator.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ItemTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , 6
        );
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        ((TextView) this.primaryView).setTag(null);
        ((TextView) this.tertiaryView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        mCallback22 = new ClickListener(this, 1);
        // Sets 0x4 so the first pass attaches mCallback22 and writes both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            // The item is kept in extraView, and both executeBindings and the click handler read
            // it back from there.
            extraView = (ContentItemState) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (16 == variableId) {
            // Bit 0x2 is not tested by executeBindings, so a new view model alone changes no view.
            // Clicks read the view model at the moment they happen.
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
        String title = null;
        String subtitle;
        // dirty flag
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItemState item = (ContentItemState) this.extraView;
        long itemDirtyFlags = 0x5L & dirtyFlags;
        // A null item or clean item bits leave both strings null. The text writes below are
        // skipped when the bits are clean, so the nulls only reach the views when the item itself
        // is null.
        if (itemDirtyFlags != 0 && item != null) {
            // read item.title
            title = item.title;
            // read item.subtitle
            subtitle = item.subtitle;
        } else {
            subtitle = null;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind (0x4). Item changes do not re-attach it.
            this.itemLayout.setOnClickListener(mCallback22);
        }
        if (itemDirtyFlags != 0) {
            TextViewBindingAdapter.setText((TextView) this.primaryView, title);
            TextViewBindingAdapter.setText((TextView) this.tertiaryView, subtitle);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        ContentItemState item = (ContentItemState) this.extraView;
        // viewModel
        BravoToListViewModel viewModel = (BravoToListViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Content opens only when both the view model and the item are present; otherwise the
        // click is ignored.
        if (viewModelJavaLangObjectNull && itemJavaLangObjectNull) {


            viewModel.openContent(item.content);
        }
    }
}
