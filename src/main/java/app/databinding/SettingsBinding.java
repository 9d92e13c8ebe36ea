/*
 * Binds five notification preference switches two-way to a SettingsViewModel. Each switch shows
 * one MutableLiveData<Boolean> preference. When the user toggles a switch, an inverse listener
 * writes the new state back to that same LiveData, while a checked-change callback asks the view
 * model to save. Setters and LiveData changes only OR bits into mDirtyFlags; executeBindings takes
 * and clears them under the lock and updates just the switches whose masks match. The listeners
 * are attached on a full rebind, and the nested toolbar binding is invalidated, given the
 * lifecycle owner and executed alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.beltarex.bravoto.R;

import callback.CheckedChangeCallback;

import notifications.ui.SettingsViewModel;

public class SettingsBinding extends SettingsBaseBinding implements CheckedChangeCallback.Listener  {

    /**
     * Slot 0, the root, includes notifications_toolbar, whose binding lands in slot 6 of 22.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Each of the five rows adds its layout, description and title, which fill slots 7-9, 10-12,
     * 13-15, 16-18 and 19-21.
     */
    public static final SparseIntArray sViewsWithIds;

    // Inverse bindings: write each switch state back into the view model
    public InverseBindingListener setting1SwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the new state of switch 1 and pushes it into the first preference; a null view
            // model or a null LiveData drops the value.
            boolean checked = SettingsBinding.this.setting1Switch.isChecked();
            SettingsViewModel ViewModel = SettingsBinding.this.viewModel;
            if (ViewModel != null) {
                MutableLiveData<Boolean> ViewModelSetting1 = ViewModel.getFirstPreference();
                if (ViewModelSetting1 != null) {
                    // setValue must run on the main thread, which holds here because the switch's
                    // listener fires on the UI thread. The change then returns through
                    // onFieldChange slot 2 (bit 0x4) and reruns setChecked on setting1Switch.
                    ViewModelSetting1.setValue(checked);
                }
            }
        }
    };

    public InverseBindingListener setting2SwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsBinding.this.setting2Switch.isChecked();
            SettingsViewModel ViewModel = SettingsBinding.this.viewModel;
            if (ViewModel != null) {
                MutableLiveData<Boolean> ViewModelSetting2 = ViewModel.getSecondPreference();
                if (ViewModelSetting2 != null) {
                    // The change returns through onFieldChange slot 4 (bit 0x10) for
                    // setting2Switch.
                    ViewModelSetting2.setValue(checked);
                }
            }
        }
    };

    public InverseBindingListener setting3SwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsBinding.this.setting3Switch.isChecked();
            SettingsViewModel ViewModel = SettingsBinding.this.viewModel;
            if (ViewModel != null) {
                MutableLiveData<Boolean> ViewModelSetting3 = ViewModel.getThirdPreference();
                if (ViewModelSetting3 != null) {
                    // The change returns through onFieldChange slot 1 (bit 0x2) for
                    // setting3Switch.
                    ViewModelSetting3.setValue(checked);
                }
            }
        }
    };

    public InverseBindingListener setting4SwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsBinding.this.setting4Switch.isChecked();
            SettingsViewModel ViewModel = SettingsBinding.this.viewModel;
            if (ViewModel != null) {
                MutableLiveData<Boolean> ViewModelSetting4 = ViewModel.getFourthPreference();
                if (ViewModelSetting4 != null) {
                    // The change returns through onFieldChange slot 3 (bit 0x8) for
                    // setting4Switch.
                    ViewModelSetting4.setValue(checked);
                }
            }
        }
    };

    public InverseBindingListener setting5SwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsBinding.this.setting5Switch.isChecked();
            SettingsViewModel ViewModel = SettingsBinding.this.viewModel;
            if (ViewModel != null) {
                MutableLiveData<Boolean> ViewModelSetting5 = ViewModel.getFifthPreference();
                if (ViewModelSetting5 != null) {
                    // The change returns through onFieldChange slot 5 (bit 0x20) for
                    // setting5Switch.
                    ViewModelSetting5.setValue(checked);
                }
            }
        }
    };

    /**
     * Checked-change callbacks; executeBindings attaches each one to a single switch, matched by
     * the source ids set in the constructor.
     */
    public final CompoundButton.OnCheckedChangeListener mCallback4;

    public final CompoundButton.OnCheckedChangeListener mCallback3;

    public final CompoundButton.OnCheckedChangeListener mCallback5;

    public final CompoundButton.OnCheckedChangeListener mCallback2;

    public final CompoundButton.OnCheckedChangeListener mCallback1;

    /**
     * Bits: 0x1 toolbar, 0x2 third preference, 0x4 first, 0x8 fourth, 0x10 second, 0x20 fifth,
     * 0x40 view model, 0x80 full rebind. The starting -1 is replaced by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[] { "notifications_toolbar" }, new int[] { 6 }, new int[] { R.layout.notifications_toolbar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting1, 7);
        sViewsWithIds.put(R.id.description1, 8);
        sViewsWithIds.put(R.id.title1, 9);
        sViewsWithIds.put(R.id.setting2, 10);
        sViewsWithIds.put(R.id.description2, 11);
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.setting3, 13);
        sViewsWithIds.put(R.id.description3, 14);
        sViewsWithIds.put(R.id.title3, 15);
        sViewsWithIds.put(R.id.setting4, 16);
        sViewsWithIds.put(R.id.description4, 17);
        sViewsWithIds.put(R.id.title4, 18);
        sViewsWithIds.put(R.id.setting5, 19);
        sViewsWithIds.put(R.id.description5, 20);
        sViewsWithIds.put(R.id.title5, 21);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array from the two tables above; the private constructor
        // then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, that onFieldChange handles; the switches
        // sit in slots 1 to 5 in order.
        super(bindingComponent, root, 6 , (ToolbarBinding) bindings[6] , (TextView) bindings[8] , (TextView) bindings[11] , (TextView) bindings[14] , (TextView) bindings[17] , (TextView) bindings[20] , (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[19], (SwitchCompat) bindings[1], (SwitchCompat) bindings[2], (SwitchCompat) bindings[3], (SwitchCompat) bindings[4], (SwitchCompat) bindings[5] , (TextView) bindings[9] , (TextView) bindings[12] , (TextView) bindings[15] , (TextView) bindings[18] , (TextView) bindings[21] );
        // Marks the toolbar binding as contained in this one, so its rebind requests go through
        // here.
        setContainedBinding(toolbarBinding);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Clears the tags that marked bound views during mapping.
        this.setting1Switch.setTag(null);
        this.setting2Switch.setTag(null);
        this.setting3Switch.setTag(null);
        this.setting4Switch.setTag(null);
        this.setting5Switch.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Each source id matches its switch number. executeBindings gives mCallback3 (id 1) to
        // switch 1, mCallback4 (id 2) to switch 2, mCallback2 (id 3) to switch 3, mCallback1 (id
        // 4) to switch 4 and mCallback5 (id 5) to switch 5.
        this.mCallback4 = new CheckedChangeCallback(this, 2);
        this.mCallback5 = new CheckedChangeCallback(this, 5);
        this.mCallback3 = new CheckedChangeCallback(this, 1);
        this.mCallback1 = new CheckedChangeCallback(this, 4);
        this.mCallback2 = new CheckedChangeCallback(this, 3);
        // Runs last, so the first bind finds every callback assigned.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x80. Each mask in executeBindings includes 0x80, so every
     * switch is reset from the model and the listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit of this binding is set or the toolbar still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any of the five switches changed: the view model saves all preferences (after its delay,
     * so the inverse bindings have stored the new state by then).
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // Read once into a local, so the check and the call use the same reference; a null view
        // model requests no save.
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.savePreferences();
        }
    }

    /**
     * Forwarded so the toolbar's LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 1 third, 2
     * first, 3 fourth, 4 second and 5 fifth preference, with 0 for the toolbar. fieldId 0 means
     * the whole object changed, and a true return lets the base schedule a rebind; anything else
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSetting3((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSetting1((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSetting4((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSetting2((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSetting5((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        // Bit 0x1 lies outside 0xfe and every switch mask, so it only marks this binding pending.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetting3(MutableLiveData<Boolean> ViewModelSetting3, int fieldId) {
        // Bit 0x2 reruns switch 3 (mask 0xc2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetting1(MutableLiveData<Boolean> ViewModelSetting1, int fieldId) {
        // Bit 0x4 reruns switch 1 (mask 0xc4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetting4(MutableLiveData<Boolean> ViewModelSetting4, int fieldId) {
        // Bit 0x8 reruns switch 4 (mask 0xc8).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetting2(MutableLiveData<Boolean> ViewModelSetting2, int fieldId) {
        // Bit 0x10 reruns switch 2 (mask 0xd0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetting5(MutableLiveData<Boolean> ViewModelSetting5, int fieldId) {
        // Bit 0x20 reruns switch 5 (mask 0xe0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16, routed to setViewModel, is accepted; any other id returns false, so the
        // caller knows this layout lacks it.
        boolean variableSet = true;
            if (16 == variableId) {
                setViewModel((SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        // Bit 0x40 is in every switch mask, so a new view model rereads all five preferences and
        // moves each registration to the new LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the pending bits under one lock, so a change during this pass sets
            // bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel ViewModel = viewModel;
        boolean ViewModelSetting5Checked = false;
        boolean ViewModelSetting3Checked;
        boolean ViewModelSetting1Checked;
        boolean ViewModelSetting4Checked;
        boolean ViewModelSetting2Checked;

        // 0xfe is every bit except the toolbar's; each switch mask pairs that switch's own bit
        // with 0x40 and 0x80.
        if ((dirtyFlags & 0xfeL) != 0) {
                if ((dirtyFlags & 0xc2L) != 0) {
                    MutableLiveData<Boolean> ViewModelSetting3;
                    if (ViewModel != null) {
                        // read ViewModel.setting3
                        ViewModelSetting3 = ViewModel.getThirdPreference();
                    } else {
                        ViewModelSetting3 = null;
                    }
                    // Registers slot 1 on the current LiveData, so later changes to it reach
                    // onFieldChange.
                    updateLiveDataRegistration(1, ViewModelSetting3);
                    // safeUnbox turns a missing LiveData or a null value into false, so an unset
                    // preference shows its switch off.
                    ViewModelSetting3Checked = ViewDataBinding.safeUnbox(ViewModelSetting3 != null ? ViewModelSetting3.getValue() : null);
                } else {
                    ViewModelSetting3Checked = false;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    MutableLiveData<Boolean> ViewModelSetting1;
                    if (ViewModel != null) {
                        // read ViewModel.setting1
                        ViewModelSetting1 = ViewModel.getFirstPreference();
                    } else {
                        ViewModelSetting1 = null;
                    }
                    updateLiveDataRegistration(2, ViewModelSetting1);
                    ViewModelSetting1Checked = ViewDataBinding.safeUnbox(ViewModelSetting1 != null ? ViewModelSetting1.getValue() : null);
                } else {
                    ViewModelSetting1Checked = false;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    MutableLiveData<Boolean> ViewModelSetting4;
                    if (ViewModel != null) {
                        // read ViewModel.setting4
                        ViewModelSetting4 = ViewModel.getFourthPreference();
                    } else {
                        ViewModelSetting4 = null;
                    }
                    updateLiveDataRegistration(3, ViewModelSetting4);
                    ViewModelSetting4Checked = ViewDataBinding.safeUnbox(ViewModelSetting4 != null ? ViewModelSetting4.getValue() : null);
                } else {
                    ViewModelSetting4Checked = false;
                }
                // Example: the second preference changes and dirtyFlags is 0x10. Only 0x10 & 0xd0
                // is non-zero, so only getSecondPreference is read and only setting2Switch is set
                // below.
                if ((dirtyFlags & 0xd0L) != 0) {
                    MutableLiveData<Boolean> ViewModelSetting2;
                    if (ViewModel != null) {
                        // read ViewModel.setting2
                        ViewModelSetting2 = ViewModel.getSecondPreference();
                    } else {
                        ViewModelSetting2 = null;
                    }
                    updateLiveDataRegistration(4, ViewModelSetting2);
                    ViewModelSetting2Checked = ViewDataBinding.safeUnbox(ViewModelSetting2 != null ? ViewModelSetting2.getValue() : null);
                } else {
                    ViewModelSetting2Checked = false;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    MutableLiveData<Boolean> ViewModelSetting5;
                    if (ViewModel != null) {
                        // read ViewModel.setting5
                        ViewModelSetting5 = ViewModel.getFifthPreference();
                    } else {
                        ViewModelSetting5 = null;
                    }
                    updateLiveDataRegistration(5, ViewModelSetting5);
                    ViewModelSetting5Checked = ViewDataBinding.safeUnbox(ViewModelSetting5 != null ? ViewModelSetting5.getValue() : null);
                }
        } else {
            // Only the toolbar changed; no switch mask matches, so none of these values is
            // applied.
            ViewModelSetting5Checked = false;
            ViewModelSetting3Checked = false;
            ViewModelSetting4Checked = false;
            ViewModelSetting2Checked = false;
            ViewModelSetting1Checked = false;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when its state
            // differs. The echo of a value just written by an inverse listener therefore does not
            // fire the listeners again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setting1Switch, ViewModelSetting1Checked);
        }
        // 0x80 is only set by invalidateAll, so the listeners are attached once
        if ((dirtyFlags & 0x80L) != 0) {
            // The adapter wraps both into one listener that calls the checked-change callback
            // first and then the inverse listener that writes the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.setting1Switch, mCallback3, setting1SwitchCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.setting2Switch, mCallback4, setting2SwitchCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.setting3Switch, mCallback2, setting3SwitchCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.setting4Switch, mCallback1, setting4SwitchCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.setting5Switch, mCallback5, setting5SwitchCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Switches 2 to 5 follow the same pattern, each with its own mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setting2Switch, ViewModelSetting2Checked);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setting3Switch, ViewModelSetting3Checked);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setting4Switch, ViewModelSetting4Checked);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.setting5Switch, ViewModelSetting5Checked);
        }
        // Runs the toolbar's pending bindings after the switches.
        executeBindingsOn(toolbarBinding);
    }
}
