/*
 * Binds one row of a link list: a text view showing the link's title, a separator and a clickable
 * root layout. The LinkItem is held in the inherited field inputLayout (variable 9, bit 0x1), the
 * view model in viewModel (variable 16, bit 0x2), and a full invalidation sets 0x4. A click on the
 * row passes the link's URL to the view model's navigation channel through navigateToUri.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingBase;
import ui.base.BaseViewModel;
import links.LinkItem;
import callback.ClickListener;
import app.util.UiExtensionsKt;

import com.beltarex.bravoto.R;

/**
 * Binding for a link list item that opens the link when clicked.
 */
public class LinkItemBinding extends ViewBindingBase implements ClickListener.ClickCallback {


    /**
     * The root layout is kept as a field because the click listener is attached to it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final View.OnClickListener clickCallback;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.separator, 2);
        VIEW_ID_MAP = map;
    }

    // bit flags of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public LinkItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_MAP));
    }

    private LinkItemBinding(DataBindingComponent bindingComponent, View view, Object[] $bindings) {
        // Slot 2 is the separator and slot 1 is the title text; 0 variables are observed, which is
        // why onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (View) $bindings[2],
                (TextView) $bindings[1],
                4);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) $bindings[0];
        this.rootLayout.setTag(null);
        ((TextView) this.secondaryView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickCallback = new ClickListener(this, 1);
        // Schedules the first full bind, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // inputLayout
        LinkItem $link = (LinkItem) inputLayout;
        // viewModel != null
        boolean $viewModelJavalangObjectNull = false;
        // viewModel
        BaseViewModel $viewModel = (BaseViewModel) viewModel;

        $viewModelJavalangObjectNull = ($viewModel) != (null);
        // The click does nothing until a view model has been set.
        if ($viewModelJavalangObjectNull) {

            UiExtensionsKt.navigateToUri($viewModel.getNavigationChannel(), $link.getUrl(), 0, 0, 6);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String linkTitleReading = null;
        LinkItem link = (LinkItem) inputLayout;

        // 0x5 means the link changed or a full invalidation occurred. A view-model change alone
        // (0x2) needs no view update, because the view model is read only at click time.
        final long linkFlags = dirtyFlags & 0x5L;

        // With no link set, the title text is set to null.
        if (linkFlags != 0L && link != null) {

            // read link.getTitle()
            linkTitleReading = link.getTitle();
        }

        // Only a full invalidation attaches the row listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if (linkFlags != 0) {

            TextViewBindingAdapter.setText((TextView) this.secondaryView, linkTitleReading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because the 0x4 bit alone already covers both the
            // listener and the title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Id 9 stores the link and id 16 stores the view model; other ids return false.
        if (9 == variableId) {

            this.inputLayout = (LinkItem) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else if (16 == variableId) {

            this.viewModel = (BaseViewModel) variableValue;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
