/*
 * Binds a form screen whose dynamic parts are an included form toolbar and a submit button; the
 * FormViewModel is stored but no view reads it. A full invalidate attaches the click listener, and
 * clicks reach _internalCallbackOnClick, which calls submit on the current model. Every pass also
 * rebinds the toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.beltarex.bravoto.R;

import callback.ClickListener;
import app.dogs.report.FormViewModel;

public class FormFragmentBinding extends ImageFormBinding implements ClickListener.ClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots; the toolbar include sits in the root (slot 0) and its binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"form_toolbar"},
                new int[]{2},
                new int[]{R.layout.form_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 3); // view id -> index in the mapped bindings array
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }

    public FormFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FormFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar include is the only observed field.
        super(bindingComponent, root, 1, (FormToolbarBinding2) bindings[2], (ImageView) bindings[3],
                (Button) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);

        //Assignment of inner binding class
        setContainedBinding(actionBar);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Only the root and the button carry layout tags to clear; the other views were found by
        // id or include.
        this.button.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Ready before invalidateAll requests the first rebind, which attaches it to the button.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits: 0x1 toolbar changed, 0x2 model set, 0x4 full invalidate.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidate touches the button; a new model or a toolbar change just reruns
        // the toolbar binding.
        if ((dirtyFlags & 0x4L) != 0L)
            this.button.setOnClickListener(clickListener);

        executeBindingsOn(actionBar);
    }

    @Override
    public void setViewModel(@Nullable FormViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // This bit is in no mask tested by executeBindings; the model is read only when the
            // button is clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarBinding((FormToolbarBinding2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarBinding(FormToolbarBinding2 actionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        FormViewModel mViewModel = this.mViewModel;

        // With no model set the click is dropped.
        boolean viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // submit the form in the view model's scope
            mViewModel.submit();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner mLifecycleOwner) {
        super.setLifecycleOwner(mLifecycleOwner);
        // Keeps the toolbar's observers on the same lifecycle.
        actionBar.setLifecycleOwner(mLifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when the included toolbar has work left.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, dropping other bits; the toolbar is invalidated on its own.
            dirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the same id setViewModel passes to notifyPropertyChanged.
        if (16 == variableId) {
            setViewModel((FormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
