/*
 * Binds a missing-report screen to a MissingReportViewModel. The dog's icon loads into a
 * ShapeableImageView and the visible fields fill a RecyclerView. The action button is enabled
 * unless the selected-fields list is empty, and a switch is two-way bound to the public-label
 * Boolean LiveData. A tap on the button calls submitReport with the current guest flag. Four
 * LiveData sources are observed in slots 1 to 4; their callbacks, setOwner and setViewModel set
 * dirty bits that executeBindings takes in one locked step and turns into targeted view updates
 * before rebinding the included toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.ui.dog.UiDog;
import app.binding4.ImageLoader2;
import dogs.detail.ListBindingAdapters;
import dortato.report.MissingReportViewModel;

/**
 * Implements the click callback so the ClickListener built in the constructor sends action button
 * taps to _internalCallbackOnClick.
 */
public class MissingReportBinding2 extends ReportBaseBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Writes the switch state back into the view model
    public InverseBindingListener switchViewAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every check change, including changes made by setChecked during a bind.
            boolean checked = MissingReportBinding2.this.switchView.isChecked();
            MissingReportViewModel viewModel = MissingReportBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> checkedLiveData = viewModel.getPublicLabelLiveData();
                if (checkedLiveData != null) {
                    // The write notifies slot 4 and sets bit 0x10, so the next bind calls
                    // setChecked with the same state; that adapter leaves the switch alone when
                    // the state already matches, which ends the loop.
                    checkedLiveData.setValue(checked);
                }
            }
        }
    };
    // 0x1: toolbar, 0x2: dog, 0x4: items, 0x8: info items, 0x10: checked,
    // 0x20: lifecycle owner, 0x40: view model, 0x80: full rebind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar is included inside the ConstraintLayout in slot 1 and lands in slot 6; title
        // and message are found by id in slots 7 and 8.
        sIncludes.setIncludes(1, new String[]{"form_toolbar"}, new int[]{6}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.message, 8);
    }

    public MissingReportBinding2(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MissingReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (FormToolbarBinding2) bindings[6], (ShapeableImageView) bindings[3],
                (TextView) bindings[8], (Button) bindings[2], (RecyclerView) bindings[4],
                (SwitchMaterial) bindings[5], (TextView) bindings[7]);
        setContainedBinding(this.actionBar);
        this.imageView.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 belongs to the action button, the single view using this listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // The lifecycle owner bit 0x20 is part of the visible-fields mask 0xe8, because
            // bindItems uses the owner to observe rows.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(MissingReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MissingReportViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The continue button hands the chosen fields to the notes step.
            viewModel.submitReport(viewModel.isGuestLiveData().getValue());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        MissingReportViewModel viewModel = this.viewModel;
        // 0xe8 is info items, lifecycle owner, view model or full rebind; it is kept in a local
        // because the same mask also gates the list update further down.
        long infoItemsFlags = 0xe8L & dirtyFlags;
        Integer dogLiveDataIconRes;
        String dogLiveDataIconKey;
        LiveData infoItemsLiveData;
        boolean actionButtonEnabled;
        boolean checked;
        // 0xfe is every bit except the toolbar's; a toolbar-only change skips all value
        // resolution.
        if ((0xfeL & dirtyFlags) != 0L) {
            // 0xc2 is dog, view model or full rebind; the icon key and resource come from the same
            // UiDog, so both are null when no dog is loaded.
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData dogLiveData;
                if (viewModel != null) {
                    dogLiveData = viewModel.getDogLiveData();
                } else {
                    dogLiveData = null;
                }
                // Moves the dog observer to the current LiveData; a null view model removes it.
                updateLiveDataRegistration(1, dogLiveData);
                UiDog dogLiveDataValue;
                if (dogLiveData != null) {
                    dogLiveDataValue = (UiDog) dogLiveData.getValue();
                } else {
                    dogLiveDataValue = null;
                }
                if (dogLiveDataValue != null) {
                    dogLiveDataIconKey = dogLiveDataValue.getIconKey();
                    dogLiveDataIconRes = dogLiveDataValue.getIconRes();
                } else {
                    dogLiveDataIconRes = null;
                    dogLiveDataIconKey = null;
                }
            } else {
                dogLiveDataIconRes = null;
                dogLiveDataIconKey = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData itemsLiveData;
                if (viewModel != null) {
                    itemsLiveData = viewModel.getSelectedFields();
                } else {
                    itemsLiveData = null;
                }
                updateLiveDataRegistration(2, itemsLiveData);
                List itemsLiveDataValue;
                if (itemsLiveData != null) {
                    itemsLiveDataValue = (List) itemsLiveData.getValue();
                } else {
                    itemsLiveDataValue = null;
                }
                // A null list enables the button, an empty list disables it, and a list with one
                // or more fields enables it.
                actionButtonEnabled = !(itemsLiveDataValue != null ? itemsLiveDataValue.isEmpty() : false);
            } else {
                actionButtonEnabled = false;
            }
            if (infoItemsFlags != 0L) {
                if (viewModel != null) {
                    infoItemsLiveData = viewModel.getVisibleFields();
                } else {
                    infoItemsLiveData = null;
                }
                // Slot 3 watches the visible fields so a new list sets bit 0x8 and rebinds the
                // RecyclerView.
                updateLiveDataRegistration(3, infoItemsLiveData);
                if ((dirtyFlags & 0xc8L) != 0L && infoItemsLiveData != null) {
                    List infoItems = (List) infoItemsLiveData.getValue();
                }
            } else {
                infoItemsLiveData = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData checkedLiveData;
                if (viewModel != null) {
                    checkedLiveData = viewModel.getPublicLabelLiveData();
                } else {
                    checkedLiveData = null;
                }
                updateLiveDataRegistration(4, checkedLiveData);
                // safeUnbox turns a missing Boolean into false, so the switch starts unchecked
                // until the LiveData has a value.
                checked = ViewDataBinding.safeUnbox(checkedLiveData != null ? (Boolean) checkedLiveData.getValue() : null);
            } else {
                checked = false;
            }
        } else {
            infoItemsLiveData = null;
            checked = false;
            actionButtonEnabled = false;
            dogLiveDataIconKey = null;
            dogLiveDataIconRes = null;
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // The image loader gets the dog's key and resource together, and both are null when
            // there is no dog.
            ImageLoader2.loadImage(this.imageView, dogLiveDataIconKey, dogLiveDataIconRes, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        // On the full-rebind bit the click listener, the btn_continue label and the switch's
        // inverse listener are attached once.
        if ((0x80L & dirtyFlags) != 0L) {
            this.actionButton.setOnClickListener(clickListener);
            Button actionButton = this.actionButton;
            TextViewBindingAdapter.setText(actionButton, actionButton.getResources().getString(R.string.btn_continue));
            // The first null leaves no extra check-change listener; the inverse listener carries
            // the switch state back into the view model.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchViewAttrChanged);
        }
        if (infoItemsFlags != 0L) {
            // Rows use list_item_missing_report_info and receive the view model and the current
            // lifecycle owner.
            ListBindingAdapters.bindItems(this.recyclerView, infoItemsLiveData, R.layout.list_item_missing_report_info, viewModel, null, null, lifecycleOwner);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
        // The toolbar is rebound after this layout's own views.
        executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since a full rebind covers every narrower bit.
            mDirtyFlags = 0x80L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's observers follow the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 10 is the lifecycle owner and 16 the view model; any other id returns false.
        if (10 == variableId) {
            setOwner((LifecycleOwner) value);
        } else {
            if (16 != variableId) {
                return false;
            }
            setViewModel((MissingReportViewModel) value);
        }
        return true;
    }
}
