/*
 * Binds a dog-creation step to a FilterViewModelBase. It shows a RecyclerView of sex options and a
 * step title that is hidden once the dog is loaded. A continue-or-save button is enabled once the
 * partial dog has a sex. Bits: 0x1 toolbar (slot 0), 0x2 partial dog sex (slot 1), 0x4 options
 * list (slot 2), 0x8 lifecycle owner (variable 10), 0x10 view model (variable 16), 0x20 full
 * rebind. As with the other bindings, setters and observers set bits, and executeBindings() clears
 * them and refreshes only the affected views before rebinding the included toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;

import java.util.List;

import dogs.detail.ListBindingAdapters;
import callback.ClickListener;
import app.dogs.sex.FilterViewModelBase;
import app.dog.create.DogCreateStepViewModel;
import app.dog.create.PartialDog;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;

public class DogBaseInfoBinding extends FilterTagsBaseBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 7 binding slots; the form_toolbar include under view 0 fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{4}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The image and title are found by id into slots 5 and 6.
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.title, 6);
    }

    /**
     * There is only one click source (id 1), and _internalCallbackOnClick does not look at
     * sourceId.
     */
    public final View.OnClickListener mCallback;
    /**
     * -1 sets every bit until invalidateAll() in the constructor replaces it with the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public DogBaseInfoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private DogBaseInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (FormToolbarBinding2) bindings[4], (ImageView) bindings[5], (Button) bindings[1],
                (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[6]);
        ViewDataBinding toolbar = this.actionBar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        filterButton.setTag(null);
        recyclerView.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is the only click source; its listener goes on filterButton in executeBindings().
        mCallback = new ClickListener(this, 1);
        invalidateAll();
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
            // Assigning rather than OR-ing is enough, because 0x20 is in every mask executeBindings() tests.
            mDirtyFlags = 32L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return updateStringIdList(object, fieldId);
            }
            case 1: {
                return updatePartialDogSex(object, fieldId);
            }
            case 2: {
                return updateBaseOptionsList(object, fieldId);
            }
        }
        return false;
    }

    /**
     * 0x1 is in no mask executeBindings() tests. The toolbar refreshes itself through
     * executeBindingsOn().
     */
    private boolean updateStringIdList(Object object, int fieldId) {
        FormToolbarBinding2 toolbar = (FormToolbarBinding2) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 falls in masks 0x3e and 0x32, so a sex change recomputes only the button's enabled
     * state.
     */
    private boolean updatePartialDogSex(Object object, int fieldId) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 falls in masks 0x3e and 0x3c, so a list change only rebinds the RecyclerView items.
     */
    private boolean updateBaseOptionsList(Object object, int fieldId) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        // 0x8 falls only in mask 0x3c, so a new owner just rebinds the list, which is given the
        // owner.
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(FilterViewModelBase viewModel) {
        // 0x10 is in masks 0x32, 0x30 and 0x3c, so a new view model recomputes every derived value
        // and re-registers both slots.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // Id 10 goes to setOwner and id 16 to setViewModel; any other id returns false.
            setOwner((LifecycleOwner) variable);
        } else if (16 == variableId) {
            setViewModel((FilterViewModelBase) variable);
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
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        FilterViewModelBase viewModel = this.viewModel;
        boolean hasSex;
        String viewModelContinueTextGetResStr;
        boolean viewModelDogLoadedNot;
        LiveData sexOptions;

        // 0x3e covers every change bit except the toolbar's. If none is set, all values fall back
        // to null or false and no dependent block runs.
        if ((dirtyFlags & 0x3eL) != 0L) {
            // 0x32 is sex change, view model or full rebind. For example, dirty 0x2 passes here,
            // so the button's enabled state is redone, but 0x2 & 0x30 = 0, so its label is left
            // alone.
            if ((dirtyFlags & 0x32L) != 0L) {
                PartialDog partialDog;
                if (viewModel != null) {
                    // read viewModel.requirePartialDog()
                    partialDog = viewModel.requirePartialDog();
                } else {
                    partialDog = null;
                }
                LiveData sex;
                if (partialDog != null) {
                    // read partialDog.sex
                    sex = partialDog.getSex();
                } else {
                    sex = null;
                }
                // Slot 1 follows the current partial dog's sex LiveData; registering on each pass
                // moves the observer when the partial dog or view model changes.
                updateLiveDataRegistration(1, sex);
                // The button is enabled whenever the sex LiveData holds a non-null value. A
                // missing view model, partial dog or value disables it.
                hasSex = (sex != null ? (String) sex.getValue() : null) != null;
            } else {
                hasSex = false;
            }
            // dogLoaded is read through a plain getter, not a LiveData, so it is re-read only when
            // the view model is set or everything is invalidated (bits 0x10 or 0x20).
            long dogLoadedFlags = dirtyFlags & 0x30L;
            if (dogLoadedFlags != 0L) {
                boolean viewModelDogLoaded;
                if (viewModel != null) {
                    // read viewModel.dogLoaded
                    viewModelDogLoaded = viewModel.getDogLoaded();
                } else {
                    viewModelDogLoaded = false;
                }
                if (dogLoadedFlags != 0L) {
                    // Adds 0x80 when the dog is loaded and 0x40 otherwise. No mask tested below
                    // includes either bit.
                    dirtyFlags |= viewModelDogLoaded ? 128L : 64L;
                }
                // A loaded dog gives the button the btn_save label; otherwise it shows
                // btn_continue.
                viewModelContinueTextGetResStr = filterButton.getResources()
                        .getString(viewModelDogLoaded ? R.string.btn_save : R.string.btn_continue);
                // The step title is visible only before the dog is loaded.
                viewModelDogLoadedNot = !viewModelDogLoaded;
            } else {
                viewModelContinueTextGetResStr = null;
                viewModelDogLoadedNot = false;
            }
            // 0x3c is options change, owner, view model or full rebind, since the list adapter
            // depends on all three inputs.
            if ((dirtyFlags & 0x3cL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.sexOptions
                    sexOptions = viewModel.getItems();
                } else {
                    sexOptions = null;
                }
                // Slot 2 observes the options LiveData, replacing any earlier registration.
                updateLiveDataRegistration(2, sexOptions);
                if ((dirtyFlags & 0x34L) != 0L && sexOptions != null) {
                    List sexOptionsGet = (List) sexOptions.getValue();
                }
            } else {
                sexOptions = null;
            }
        } else {
            sexOptions = null;
            viewModelContinueTextGetResStr = null;
            hasSex = false;
            viewModelDogLoadedNot = false;
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            this.filterButton.setEnabled(hasSex);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // The listener and the step title with its constant format argument 3 depend on no
            // variable, so they are set only on a full rebind.
            this.filterButton.setOnClickListener(mCallback);
            TextView titleView = this.titleView;
            TextViewBindingAdapter.setText(titleView,
                    titleView.getResources().getString(R.string.add_dog_base_info_step_format, Integer.valueOf(3)));
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.filterButton, viewModelContinueTextGetResStr);
            ViewBindingAdapters.setVisible(this.titleView, viewModelDogLoadedNot);
        }
        if ((dirtyFlags & 0x3cL) != 0L) {
            // bindItems is given the LiveData itself, the list_item_sex row layout, the view model
            // and the lifecycle owner.
            ListBindingAdapters.bindItems(this.recyclerView, sexOptions, R.layout.list_item_sex, viewModel, null, null,
                    lifecycleOwner);
        }
        // Runs the toolbar's own pending bindings within this pass.
        executeBindingsOn(actionBar);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time. With no view model set, the click does nothing;
        // otherwise continueStep() is called.
        DogCreateStepViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.continueStep();
        }
    }
}
