/*
 * Binds one sub-ownership row: executeBindings fills the title with the owner's display name and
 * the subtitle with a creation-date line, and a click on the image view asks for confirmation
 * before deleting. The UiSubOwnership item and the DogSubOwnersViewModel are held in fields
 * inherited from HealthItemViewBase. setVariable sets them and raises bit 1 or 2 in mDirtyFlags;
 * invalidateAll raises bit 4. The click builds an AlertMessage and hands it to the view model, and
 * its positive action carries the deletion.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.beltarex.bravoto.R;

import ui.base2.AlertMessage;
import app.dogs.share.DeleteOwnershipAction;
import app.dogs.share.EmptyAction;
import app.dogs.share.DogSubOwnersViewModel;
import kotlin.Pair;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.utils.DateFormatKt;
import ui.owner.UiSubOwnership;

public class OwnershipItemBindingImpl  extends HealthItemViewBase  implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback3;
    public long mDirtyFlags = -1L;

    public OwnershipItemBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Five slots: the separator is placed in slot 4 by sViewsWithIds, and the other slots come
        // from the layout's binding tags.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 5, null, sViewsWithIds));
    }

    private OwnershipItemBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 1 is the title, 2 the subtitle, 4 the separator and 3 the delete (action) view.
        super(bindingComponent, rootView, 0, (TextView) bindings[2], (View) bindings[4], (ImageView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.imageView.setTag((Object)null);
        rootView.setTag(R.id.dataBinding, this);
        // Source id 1; _internalCallbackOnClick ignores the id, because this row has a single
        // clickable view.
        this.mCallback3 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 stores the item and id 16 the view model; other ids return false and change
        // nothing.
        if (9 == variableId) {
            this.item = (UiSubOwnership) variable;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(9);
            this.requestRebind();
        } else {
            if (16 != variableId) {
                return false;
            }

            this.viewModel = (DogSubOwnersViewModel) variable;
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(16);
            this.requestRebind();
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UiSubOwnership item = (UiSubOwnership) this.item;
        DogSubOwnersViewModel it = (DogSubOwnersViewModel) this.viewModel;
        // No dialog is sent while no view model is bound.
        if(it != null) {
            String format = callbackArg_0.getContext().getString(R.string.delete_ownership_confirmation_message);
            // The delete_ownership_confirmation_message string is used as a format pattern, with
            // the display name as its argument.
            String message = String.format(format, item.getDisplayName());
            Object[] messageArgs = new Object[0];
            AlertMessage alertMessage = new AlertMessage(message, null, messageArgs);
            // OK carries a DeleteOwnershipAction for this view model and item; Cancel is a neutral
            // button with the shared EmptyAction.
            DeleteOwnershipAction deleteAction = new DeleteOwnershipAction(it, item);
            Integer okText = android.R.string.ok;
            alertMessage.setPositiveButton(new Pair<>(okText, deleteAction));
            EmptyAction cancelAction = EmptyAction.INSTANCE;
            Integer cancelText = android.R.string.cancel;
            alertMessage.setNeutralButton(new Pair<>(cancelText, cancelAction));
            it.sendUiMessage(alertMessage);
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UiSubOwnership item = (UiSubOwnership) this.item;
        // Mask 5 covers a new item (1) and a full invalidate (4); a view-model change alone (2)
        // updates no text.
        long itemFlags = 5L & dirtyFlags;
        String title = null;
        String subtitle;
        // Example: with an item set, the subtitle is subownership_creation_format filled with
        // getCreatedAt() formatted as dd/MM/yyyy. With no item, both texts are set to null, which
        // clears the row.
        if(itemFlags != 0L && item != null) {
            title = item.getDisplayName();
            String format = item.getContext().getString(R.string.subownership_creation_format);
            subtitle = String.format(format, DateFormatKt.formatDate(item.getOwnership().getCreatedAt(), "dd/MM/yyyy"));
        } else {
            subtitle = null;
        }

        if(itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        // The delete click listener is attached only on a full invalidate, such as the one the
        // constructor triggers.
        if((dirtyFlags & 4L) != 0L) {
            this.imageView.setOnClickListener(this.mCallback3);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 4);
    }
}
