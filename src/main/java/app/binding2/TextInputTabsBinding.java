/*
 * Binds a text input to a ReportViewModelBase in both directions: the view model's messages
 * LiveData fills the input field, and typing writes the text back into that LiveData. The input
 * container is shown or hidden from the view model's showFilters flag. The view model setter and
 * LiveData changes set bits in mDirtyFlags and request a rebind, and executeBindings reads and
 * clears the bits under the lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.beltarex.bravoto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import reports.presentation.ReportViewModelBase;

public class TextInputTabsBinding extends TabbedContentBinding {
    
    /**
     * These views have no binding tag and are found by id: app bar 3, toolbar 4, tabs 5, pager 6
     * and info text 7. Tagged indices 0 to 2 are the root, the input layout and the input field.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    /**
     * 0x1 marks messages, 0x4 the view model and 0x8 a full invalidation; the field starts as all
     * ones until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    
    public final TextInputLayout inputLayout;
    
    static {
        VIEW_IDS.put(R.id.appBarLayout, 3);
        VIEW_IDS.put(R.id.toolbar, 4);
        VIEW_IDS.put(R.id.tabLayout, 5);
        VIEW_IDS.put(R.id.viewPager, 6);
        VIEW_IDS.put(R.id.furtherInfo, 7);
    }
    
    public TextInputTabsBinding(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    
    private TextInputTabsBinding(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The one local observable slot, 0, holds the messages LiveData.
        super(bindingComponent, root, 1 
        , (AppBarLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextInputEditText) bindings[2]
        , (TabLayout) bindings[5]
        , (Toolbar) bindings[4]
        , (ViewPager2) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputLayout = (TextInputLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setOwner((LifecycleOwner) variable);
        }
        else if (16 == variableId) {
            setViewModel((ReportViewModelBase) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        // Only records the owner; it sets no dirty bit and requests no rebind.
        this.lifecycleOwner = lifecycleOwner;
    }
    
    @Override
    public void setViewModel(ReportViewModelBase viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both the 0xd and 0xc masks, so a new view model re-reads both messages and
            // showFilters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelMessages((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessages(MutableLiveData<String> viewModelMessages, int fieldId) {
        // LiveData reports changes with fieldId 0, which sets the messages bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReportViewModelBase viewModel = this.viewModel;
        // 0xd covers a messages change, a view-model change or an invalidation.
        long messagesFlags = 0xdL & dirtyFlags;
        boolean viewModelShowFilters = false;
        String viewModelMessagesGetValue;
        if (messagesFlags != 0L) {
            LiveData viewModelMessages;
            if (viewModel != null) {
                viewModelMessages = viewModel.messages;
            } else {
                viewModelMessages = null;
            }
            updateLiveDataRegistration(0, viewModelMessages);
            viewModelMessagesGetValue = viewModelMessages != null ? (String) viewModelMessages.getValue() : null;
            // showFilters is read only for view-model or invalidation changes, so a messages-only
            // change leaves the visibility untouched.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                viewModelShowFilters = viewModel.showFilters;
            }
        } else {
            viewModelMessagesGetValue = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            adapters.ViewBindingAdapters.setVisible(this.inputLayout, viewModelShowFilters);
        }
        if (messagesFlags != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the
            // value that the inverse listener writes back does not reset the field.
            TextViewBindingAdapter.setText(this.inputField, viewModelMessagesGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is installed once per full invalidation and calls the inverse listener
            // on each text change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
        }
    }
    
    // writes text typed into the input field back to viewModel.messages
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messages = TextViewBindingAdapter.getTextString(inputField);
            ReportViewModelBase viewModel = TextInputTabsBinding.this.viewModel;
            // With no view model or a null messages LiveData, the typed text is dropped; setValue
            // must run on the main thread, where text watchers are called.
            if (viewModel != null) {
                MutableLiveData<String> viewModelMessages = viewModel.messages;
                if (viewModelMessages != null) {
                    viewModelMessages.setValue(messages);
                }
            }
        }
    };
    
}
