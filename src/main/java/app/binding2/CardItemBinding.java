/*
 * Binds a PictureItem to a card showing one image and a delete button. Binding runs on dirty bits:
 * setVariable or invalidateAll set bits and request a rebind, then executeBindings reads and
 * clears them, loading the item's URI into the image and installing the click listener on a full
 * rebind. A delete click reads the item's view model picture queue and edits it according to how
 * many entries have type 1. That queue is state shared with every other card bound to the same
 * view model.
 */
package app.binding2;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.binding4.ImageLoader2;
import app.cardbinding.CardItemBaseBinding;
import app.reports.addreport.PictureItem;
import app.dispatch.DogListState;
import app.dispatch.ListItem;
import callback.ClickListener;
import app.reports.addreport.AddReportViewModel;

import java.util.ArrayList;

public class CardItemBinding extends CardItemBaseBinding implements ClickListener.ClickCallback {

    /**
     * Maps view ids that carry no binding tag to slots in the bindings array: the card view goes
     * to slot 3, beside the tagged slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 3);
    }
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    /**
     * Called for the delete button through ClickListener; the int id is not checked, since this
     * binding registers only one listener. Every queue element is cast to PictureItem, so any
     * other element type throws ClassCastException.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View v) {
        // Проверяем не нул ли у нас item(cardItem) и viewModel
        PictureItem cardItem = (PictureItem) this.item;
        if ((cardItem != null) ? true : false) {
            AddReportViewModel viewModel = cardItem.viewModel;
            if ((viewModel != null) ? true : false) {
                final DogListState<ListItem> listState = viewModel.getPictureQueue();

                ArrayList destination = new ArrayList();
                for (Object tmp : listState) {
                    PictureItem it = (PictureItem) tmp;
                    if (it.type == 1) {
                        destination.add(tmp);
                    }
                }

                // Удаление, если таких элементов ровно два
                if (destination.size() == 2) {
                    DogListState removeState = viewModel.getPictureQueue();
                    removeState.remove(cardItem);

                    DogListState addState = viewModel.getPictureQueue();
                    PictureItem addItem = new PictureItem(null, null, 2, viewModel);
                    addState.add(addItem);
                } else {
                    // Nothing changed the queue since the first count, so this recount gives the
                    // same number.
                    final DogListState<ListItem> remainingState = viewModel.getPictureQueue();

                    ArrayList remaining = new ArrayList();
                    for (Object tmp : remainingState) {
                        PictureItem it = (PictureItem) tmp;
                        if (it.type == 1) {
                            remaining.add(tmp);
                        }
                    }

                    // Если такой элемент один, удаляем текущий из списка
                    if (remaining.size() == 1) {
                        DogListState removeState = viewModel.getPictureQueue();
                        removeState.remove(cardItem);
                        DogListState changedState = viewModel.getPictureQueue();
                        // Writes the first element back into slot 0, leaving the contents
                        // unchanged; the guard keeps get(0) from throwing on an empty queue.
                        // Example: [A(1), P(2)] with A clicked becomes [P].
                        if (!changedState.isEmpty()) {
                            changedState.set(0, changedState.get(0));
                        }
                    }
                }
            }
        }
    }
    @Nullable
    public final ImageView imageView;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 4. Bit 1 means the
     * item changed, and bit 4 means a full rebind.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means a setVariable that arrives during binding
            // sets bits that survive for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PictureItem cardItem = (PictureItem) this.item;
        java.lang.String str1 = null;
        // Mask 5 is true when either the item changed or a full rebind is pending, so a new item
        // always reloads the image.
        long itemFlags = flags & 5;
        if (itemFlags != 0) {
            if (cardItem != null) {
                Uri uri = cardItem.uri;
                // A null item or URI leaves str1 null, and loadImage is still called with it.
                if (uri != null) {
                    str1 = uri.toString();
                }
            }
        }
        // Only a full rebind attaches the listener; changing the item does not reattach it.
        if ((flags & 4) != 0) {
            ((AppCompatImageButton) this.deleteButton).setOnClickListener(this.clickListener);
        }
        if (itemFlags != 0) {
            ImageLoader2.loadImage(this.imageView, str1, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
            else
                return false;

        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, not ORs them: the pending item bit is dropped, which is harmless
            // because bit 4 also satisfies the image mask.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Despite its name, this is a flag for whether the id was recognised.
        boolean handledCount = true;
        if (9 == variableId) {
            item = (PictureItem) variable;
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else if (16 == variableId) {
            // Storing the view model sets no dirty bit and requests no rebind; the click handler
            // reads the view model from the item instead.
            viewModel = (AddReportViewModel) variable;
        }
        else {
            handledCount = false;
        }
        return handledCount;
    }
    public CardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three tagged views plus the card view from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the card and slot 2 the delete button in the base class; slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, root, 0, (CardView) bindings[3], (AppCompatImageButton) bindings[2]);

        ((AppCompatImageButton) this.deleteButton).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        // Registers this binding on the root so the library can look it up from the view.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
}
