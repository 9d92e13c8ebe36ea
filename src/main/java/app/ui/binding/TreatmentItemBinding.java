/*
 * Binds one list row to a DogListItemUi. Setting the item (variable 9) writes its name and
 * subtitle into the row's two text views, and tapping the row calls onItemShareClick on the
 * DogListViewModel (variable 16) with the item's dog. Nothing is observed, so the row changes only
 * when setVariable is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AbstractBindingBase;
import app.dogs.viewmodel.DogListViewModel;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import dorlanix.DogListItemUi;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TreatmentItemBinding extends AbstractBindingBase implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIds;

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    /**
     * Bits: 1 item set, 2 view model set, 4 full invalidation.
     */
    public long dirtyFlags;

    public TreatmentItemBinding(DataBindingComponent bindings, View rootView) {
        this(bindings, rootView, ViewDataBinding.mapBindings(bindings, rootView, 4, null, viewIds));
    }

    private TreatmentItemBinding(DataBindingComponent bindings, View rootView, Object[] bindingFields) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindings, rootView, 0, (TextView) bindingFields[1],
                (TextView) bindingFields[2],
                (View) bindingFields[3], 4);

        dirtyFlags = -1;

        this.rootLayout = (ConstraintLayout) bindingFields[0];
        this.rootLayout.setTag(null);

        ((View) this.tertiaryView).setTag(null);
        ((View) this.primaryView).setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DogListItemUi itemUi = (DogListItemUi) this.extraView;

        String nameText = null;
        String subTitleText = null;
        // Mask 5 (item or invalidation) gates the texts. A new view model alone (bit 2) changes no
        // view, because the view model is read only on tap. With a null item, both texts are set
        // to null.
        long flagForLiveData1 = dirtyFlags & 5L;

        if (flagForLiveData1 != 0L && itemUi != null) {
            nameText = itemUi.getName();
            subTitleText = itemUi.getSubtitle();
        }

        // The listener is attached on the full pass after invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (flagForLiveData1 != 0L) {
            TextViewBindingAdapter.setText((TextView) tertiaryView, nameText);
            TextViewBindingAdapter.setText((TextView) primaryView, subTitleText);
        }
    }

    /**
     * Both the view model and the item must be set, or the tap does nothing; the position and view
     * are ignored.
     */
    private void onItemClickView(int position, View view) {

        DogListItemUi itemUi = (DogListItemUi) this.extraView;
        DogListViewModel viewModel = (DogListViewModel) this.viewModel;

        if ((viewModel != null ? 1 : 0) != 0) {
            if (itemUi != null) {
                viewModel.onItemShareClick(itemUi.getDog());
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 9 takes the item and 16 the view model, and each cast throws if the value has
        // another type; any other id returns false.
        if (9 == variableId) {
            this.extraView = (DogListItemUi) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            notifyPropertyChanged(9);
            requestRebind();
        } else {
            if (16 != variableId) {
                return false;
            }
            this.viewModel = (DogListViewModel) value;

            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            notifyPropertyChanged(16);
            requestRebind();
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is in both masks used by executeBindings, so it alone refreshes the texts and
            // attaches the listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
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
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        onItemClickView(position, view);
    }

    static {
        viewIds = new SparseIntArray();
        // The separator has an id but no expressions; viewIds puts it in slot 3, which the
        // constructor passes to the base class.
        viewIds.put(R.id.separator, 3);
    }
}
