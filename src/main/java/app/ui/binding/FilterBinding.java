/*
 * Binds a filter screen to a StatusViewModel kept in pendingData. The title shows its message
 * LiveData, the fab's visibility follows its loading LiveData, and the fab and parent layout get
 * click listeners. Bits: 0x1 message (slot 0), 0x2 loading (slot 1), 0x4 view model (variable 16),
 * 0x8 full rebind. There is no included layout, so pending checks and invalidation cover only this
 * binding's own flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.beltarex.bravoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import ui.base.BaseViewModel;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import filters.FiltersFragment;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewstate.StatusViewModel;
import adapters.ViewBindingAdapters;

public class FilterBinding extends FabBaseBinding implements ClickListener.ClickCallback {

    /**
     * Four views with ids but no expressions fill slots 4 to 7.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.parent, 5);
        sViewsWithIds.put(R.id.tags_title, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    /**
     * Kept as a field here because the superclass constructor is not given slot 1.
     */
    public final ConstraintLayout parentLayout;
    public final View.OnClickListener mApplyCallback;
    public final View.OnClickListener mClearCallback;
    public long mDirtyFlags = -1L;

    public FilterBinding(DataBindingComponent component, View root) {
        // There are 8 binding slots and no included layouts, so the includes argument is null.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FilterBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields, matching the message (slot 0) and loading (slot 1) registrations in
        // executeBindings().
        super(component, root, 2, (FloatingActionButton) bindings[3], (View) bindings[7],
                (ConstraintLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (Toolbar) bindings[4],
                0);
        fab.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        parentLayout = (ConstraintLayout) bindings[1];
        parentLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 2 is the fab and 1 the parent layout, as set in executeBindings(). _internalCallbackOnClick
        // switches on these ids.
        mClearCallback = new ClickListener(this, 2);
        mApplyCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no contained binding, only this binding's own flags decide the answer.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask executeBindings() tests, so assigning it alone still rebinds everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return updateMessage(object, fieldId);
            }
            case 1: {
                return updateLoading(object, fieldId);
            }
        }
        return false;
    }

    /**
     * 0x1 falls in masks 0xf and 0xd, so a message change refreshes only the title text.
     */
    private boolean updateMessage(Object object, int fieldId) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 falls in masks 0xf and 0xe, so a loading change refreshes only the fab's visibility.
     */
    private boolean updateLoading(Object object, int fieldId) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 16 is accepted. Its bit 0x4 is in masks 0xd and 0xe, so a new view model
        // re-reads both LiveData values.
        if (16 == variableId) {
            pendingData = (StatusViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StatusViewModel pendingData = (StatusViewModel) this.pendingData;
        boolean androidDatabindingViewDataBindingSafeUnboxLoading = false;
        Boolean pendingDataLoadingGet = null;
        String pendingDataMessageGet = null;

        // 0xf is every bit; a full rebind with no other bit still passes, and both inner masks
        // include 0x8.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is message change, view model or full rebind. For example, dirty 0x2 gives 0x2 &
            // 0xd = 0, so the title is skipped, while 0x2 & 0xe = 0x2 redoes the fab.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData message;
                if (pendingData != null) {
                    // read pendingData.message
                    message = pendingData.message;
                } else {
                    message = null;
                }
                // Slot 0 follows the current view model's message LiveData and moves to a new one
                // when the view model changes.
                updateLiveDataRegistration(0, message);
                if (message != null) {
                    // read pendingData.message.getValue()
                    pendingDataMessageGet = (String) message.getValue();
                } else {
                    pendingDataMessageGet = null;
                }
            } else {
                pendingDataMessageGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData loading;
                if (pendingData != null) {
                    // read pendingData.loading
                    loading = pendingData.loading;
                } else {
                    loading = null;
                }
                // Slot 1 follows the loading LiveData in the same way.
                updateLiveDataRegistration(1, loading);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // loading value gives false.
                androidDatabindingViewDataBindingSafeUnboxLoading = ViewDataBinding
                        .safeUnbox(loading != null ? (Boolean) loading.getValue() : pendingDataLoadingGet);
            }
        }

        // The listeners do not depend on any variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.fab.setOnClickListener(mClearCallback);
            this.parentLayout.setOnClickListener(mApplyCallback);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingAdapters.setVisible(this.fab, androidDatabindingViewDataBindingSafeUnboxLoading);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, pendingDataMessageGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 2 is the fab and 1 the parent layout. Each branch reads pendingData at click
        // time and does nothing while it is null.
        switch (sourceId) {
            case 2: {
                StatusViewModel pendingData = (StatusViewModel) this.pendingData;
                boolean pendingDataJavaLangObjectNull = (pendingData) != (null);
                if (pendingDataJavaLangObjectNull) {
                    Objects.requireNonNull(pendingData);
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
                break;
            }
            case 1: {
                BaseViewModel pendingData = (StatusViewModel) this.pendingData;
                boolean pendingDataJavaLangObjectNull1 = (pendingData) != (null);
                if (pendingDataJavaLangObjectNull1) {
                    pendingData.getNavigationChannel();
                    Reflection.getOrCreateKotlinClass(FiltersFragment.class);
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
                break;
            }
        }
    }
}
