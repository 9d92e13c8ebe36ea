/*
 * Binds one row to a LinkItem: its title goes to a text view, and a tap on the row asks the
 * content detail view model's navigation channel to open the link's URL. Dirty bits: 1 means the
 * link was set, 2 means the view model was set, and 4 means a full rebind. executeBindings takes
 * the bits under the lock, clears them, and updates only the parts whose masks match.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.base.BaseViewModel;
import app.binding.ViewBindingBase;
import callback.ClickListener;
import app.contentdetail.ContentDetailViewModel;
import links.LinkItem;
import app.util.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public class LinkItemBinding extends ViewBindingBase implements ClickListener.ClickCallback {
    /**
     * The separator sits at index 2 of the bindings array and has no binding expression.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    public final View.OnClickListener mCallback40;
    public final ConstraintLayout mboundView0;

    static {
        VIEWS_WITH_IDS.put(R.id.separator, 2);
    }

    public LinkItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private LinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1], 5);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        ((TextView) this.secondaryView).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 routes row clicks to _internalCallbackOnClick.
        this.mCallback40 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time. If a view model is set but the link is null, checkNotNullParameter
        // throws.
        LinkItem link = (LinkItem) this.inputLayout;
        BaseViewModel contentDetailViewModel = (ContentDetailViewModel) this.viewModel;
        if (contentDetailViewModel != null) {
            Objects.requireNonNull(contentDetailViewModel);
            Intrinsics.checkNotNullParameter(link, "link");
            // Opens the link in a custom tab with the default toolbar colours.
            UiExtensionsKt.navigateToUri(contentDetailViewModel.getNavigationChannel(), link.getUrl(), android.R.color.white, android.R.color.darker_gray);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LinkItem link = (LinkItem) this.inputLayout;
        String str = null;
        // Mask 5 means the link changed or a full rebind. For example, after setVariable(9, link)
        // the bits are 1, so the title is reset but the listener is not attached again.
        long j = 5 & dirtyFlagsCopy;
        if (!(j == 0 || link == null)) {
            str = link.getTitle();
        }
        // Bit 4 comes only from invalidateAll, so the listener is set once per full rebind.
        if ((dirtyFlagsCopy & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback40);
        }
        if (j != 0) {
            TextViewBindingAdapter.setText((TextView) this.secondaryView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the next executeBindings() set both the click listener and the title.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 is the link and id 16 the view model; any other id returns false so the caller
        // knows it was not handled.
        if (9 == variableId) {
            this.inputLayout = (LinkItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else if (16 != variableId) {
            return false;
        } else {
            // Bit 2 is set, but executeBindings() checks no mask containing it. onClick reads the new view model
            // directly.
            this.viewModel = (ContentDetailViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        return true;
    }
}
