/*
 * Keeps the row's views in step with its three variables through a mask of pending changes. Each
 * setter stores its value, sets its own bit and requests a rebind. executeBindings takes and
 * clears the mask under the lock, then updates only the views whose bit, or the full-refresh bit,
 * is set. setVariable routes generic variable ids to the same setters.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beltarex.bravoto.R;

public class ActionRowBindingImpl extends ActionRowBinding {

    /**
     * Bits are 1 for title, 2 for subtitle, 4 for click listener and 8 for full refresh. The
     * constructor's invalidateAll replaces the starting value with 8.
     */
    public long dirtyFlags = -1L;

    public ActionRowBindingImpl(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(
                        component,
                        view,
                        4,
                        (ViewDataBinding.IncludedLayouts) null,
                        (SparseIntArray) null
                )
        );
    }

    /**
     * mapBindings fills four slots here: the root at 0, the title at 1, the subtitle at 2 and the
     * button at 3.
     */
    private ActionRowBindingImpl(Object component, View view, Object[] bindings) {
        super(
                component,
                view,
                0,
                (ConstraintLayout) bindings[0],
                (Button) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        root.setTag(null);
        button.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(String newTitle) {
        title = newTitle;
        // The bit is set under the same lock executeBindings uses, so a change made while a pass
        // runs stays marked for the next pass.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setSubtitle(String newSubtitle) {
        subtitle = newSubtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener newClickListener) {
        clickListener = newClickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        String localTitle;
        String localSubtitle;
        View.OnClickListener localClickListener;
        // The snapshot and reset happen together. A setter that runs after this point sets its bit
        // again and triggers another pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        localTitle = title;
        localSubtitle = subtitle;
        localClickListener = clickListener;

        // Each mask pairs a variable's bit with 8, so a full refresh applies all three. For
        // example, after only setSubtitle the dirty value is 2; 2 & 9 and 2 & 12 are 0, so only
        // the subtitle text changes.
        long titleMask = dirty & 9L;
        long subtitleMask = dirty & 10L;
        long clickMask = dirty & 12L;

        if (clickMask != 0L) {
            button.setOnClickListener(localClickListener);
        }
        if (titleMask != 0L) {
            TextViewBindingAdapter.setText(titleView, localTitle);
        }
        if (subtitleMask != 0L) {
            TextViewBindingAdapter.setText(subtitleView, localSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ids 5, 11 and 13 are the ones the setters pass to notifyPropertyChanged. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (5 == variableId) {
            setTitle((String) variable);
        } else if (11 == variableId) {
            setSubtitle((String) variable);
        } else if (13 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            handled = false;
        }
        return handled;
    }
}
