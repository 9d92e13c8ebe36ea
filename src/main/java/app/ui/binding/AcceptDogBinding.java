/*
 * Binds an accept-dog screen to a ShapeableViewModel. The avatar image and title come from the
 * view model's dog LiveData, the left button is enabled only while that LiveData holds a value,
 * and both buttons send clicks back to the view model. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings() takes and clears those bits under the lock,
 * then refreshes only the views whose masks they touch, and finally rebinds the included toolbar.
 * The toolbar is a contained binding, so pending checks, invalidation and the lifecycle owner are
 * all passed on to it.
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

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;

import callback.ClickListener;
import app.ui.dog.UiDog;
import app.dogs.share.ShapeableViewModel;
import app.binding4.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AcceptDogBinding extends ShapeableBaseBinding implements ClickListener.ClickCallback {

    /**
     * One included layout, form_toolbar, sits under view index 0 and fills binding slot 5 of the 8
     * slots mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{5}, new int[]{R.layout.form_toolbar});
        // The image and subtitle have ids but no expressions; mapping them to slots 6 and 7 lets
        // mapBindings find them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
    }

    public final View.OnClickListener mAcceptCallback;
    public final View.OnClickListener mContinueCallback;
    /**
     * Bits: 0x1 toolbar changed, 0x2 dog LiveData in slot 1, 0x4 the same LiveData in slot 2, 0x8
     * view model set, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    public AcceptDogBinding(DataBindingComponent component, View root) {
        // mapBindings walks the views under root and fills an array of 8 slots; the casts in the
        // private constructor depend on these slot indexes.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private AcceptDogBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three local fields, matching onFieldChange(): 0 is the included toolbar, 1 the dog and 2 canAccept.
        super(component, root, 3, (FormToolbarBinding2) bindings[5], (ShapeableImageView) bindings[3],
                (Button) bindings[2], (ImageView) bindings[6], (Button) bindings[1], (TextView) bindings[7],
                (TextView) bindings[4]);
        // Contained, the toolbar binding takes part in this binding's rebind pass and lifecycle.
        ViewDataBinding toolbar = this.actionBar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        // Clearing the tags drops the markers mapBindings used to locate these views.
        avatarImage.setTag(null);
        leftButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        rightButton.setTag(null);
        titleView.setTag(null);
        // The root keeps a reference to this binding under R.id.dataBinding, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        // Source id 2 is accept, on the left button, and 1 is continue, on the right button, as
        // wired in executeBindings().
        mAcceptCallback = new ClickListener(this, 2);
        mContinueCallback = new ClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first pass, so every view is bound once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts too. It is checked outside the lock, because the lock
        // guards only this binding's own flags.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask executeBindings() tests, so it alone rebinds all own views. The toolbar is
            // reset separately.
            mDirtyFlags = 16L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or slot 0 for the toolbar.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return updateStringIdList(object, fieldId);
            }
            case 1: {
                return updateDogObserver(object, fieldId);
            }
            case 2: {
                return updateCanAcceptInner(object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the change. 0x1 is outside every mask executeBindings() tests, and the
     * toolbar's own views are refreshed through executeBindingsOn().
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
     * 0x2 falls in masks 0x1e and 0x1a, so a new dog value refreshes the image and title.
     */
    private boolean updateDogObserver(Object object, int fieldId) {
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
     * 0x4 falls in masks 0x1e and 0x1c, so it refreshes only the left button's enabled state.
     */
    private boolean updateCanAcceptInner(Object object, int fieldId) {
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
        // The toolbar gets the same owner, so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is handled. Any other id returns false, so the caller knows nothing
        // was set.
        if (16 == variableId) {
            setViewModel((ShapeableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ShapeableViewModel viewModel) {
        // 0x8 is in both masks 0x1a and 0x1c, so a new view model recomputes the title, image and
        // button state, and re-registers both slots.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets fresh bits and is bound on the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShapeableViewModel viewModel = this.viewModel;
        boolean canAcceptInnerGet = false;
        String titleText;
        String dogObserverGetIconKey;
        Integer dogObserverGetIconRes;

        // 0x1e is 0x2, 0x4, 0x8 and 0x10 together. When none is set, the values stay null or
        // false, and no later block that would use them runs.
        if ((dirtyFlags & 0x1eL) != 0L) {
            // 0x1a is dog change, view model or full rebind. For example, dirty 0x4 gives 0x4 &
            // 0x1a = 0, so the title is skipped, but 0x4 & 0x1c = 0x4, so only the button is
            // redone.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData dogPetBreed;
                if (viewModel != null) {
                    // read viewModel.dog
                    dogPetBreed = viewModel.dog;
                } else {
                    dogPetBreed = null;
                }
                // Slot 1 now observes this LiveData. Registering null or another LiveData replaces
                // the earlier observer, so swapping view models moves it.
                updateLiveDataRegistration(1, dogPetBreed);
                UiDog dogObserverGet;
                if (dogPetBreed != null) {
                    // read viewModel.dog.getValue()
                    dogObserverGet = (UiDog) dogPetBreed.getValue();
                } else {
                    dogObserverGet = null;
                }
                String viewModelDogPetBreedString;
                String dogObserverGetBreedName;
                if (dogObserverGet != null) {
                    viewModelDogPetBreedString = dogObserverGet.getBreed();
                    dogObserverGetIconKey = dogObserverGet.getIconKey();
                    dogObserverGetIconRes = dogObserverGet.getIconRes();
                    dogObserverGetBreedName = dogObserverGet.getBreedName();
                } else {
                    dogObserverGetBreedName = null;
                    dogObserverGetIconRes = null;
                    dogObserverGetIconKey = null;
                    viewModelDogPetBreedString = null;
                }
                // The title is formatted from the string resource, with breed and breed name as
                // its two arguments.
                titleText = titleView.getResources().getString(R.string.title_accept_dog, viewModelDogPetBreedString,
                        dogObserverGetBreedName);
            } else {
                titleText = null;
                dogObserverGetIconRes = null;
                dogObserverGetIconKey = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData canAcceptInner;
                if (viewModel != null) {
                    // The dog can be accepted once it is loaded.
                    canAcceptInner = viewModel.dog;
                } else {
                    canAcceptInner = null;
                }
                // Slot 2 registers the same dog LiveData again, so a new dog value reaches
                // onFieldChange through both slot 1 and slot 2.
                updateLiveDataRegistration(2, canAcceptInner);
                // Any non-null dog enables accepting. A null view model, or a LiveData with no
                // value yet, gives false.
                canAcceptInnerGet = canAcceptInner != null && canAcceptInner.getValue() != null;
            }
        } else {
            titleText = null;
            dogObserverGetIconKey = null;
            dogObserverGetIconRes = null;
        }

        if ((dirtyFlags & 0x1aL) != 0L) {
            // The image and title share mask 0x1a with the block that computed their inputs, so
            // both always show the same dog.
            ImageLoader2.loadImage(this.avatarImage, dogObserverGetIconKey, dogObserverGetIconRes, null, null, null,
                    null, null, null);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.leftButton.setEnabled(canAcceptInnerGet);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.leftButton.setOnClickListener(mAcceptCallback);
            this.rightButton.setOnClickListener(mContinueCallback);
        }
        // Runs the toolbar's own pending bindings as part of this pass.
        executeBindingsOn(actionBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click before any view model is set does
        // nothing.
        switch (sourceId) {
            // Source id 1 is the right button, which calls cancelAccept().
            case 1: {
                ShapeableViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // viewModel.dog.getValue()
                    viewModel.cancelAccept();
                }
                break;
            }
            case 2: {
                ShapeableViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.acceptDog();
                }
                break;
            }
        }
    }
}
