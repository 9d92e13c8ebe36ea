/*
 * Binds a picture-choice step to a DogAvatarViewModel. It shows a RecyclerView of avatar rows from
 * the view model's sorted items and enables the action button once the partial dog's weight
 * LiveData holds a non-null value. The button label and the title's visibility follow
 * getDogLoaded. On a tap, a selection with a non-blank image URI is posted to getPictureSelected.
 * A selection without one stores its source's enum name in the weight LiveData and advances the
 * step, and a missing selection or source raises a toast. Setters and LiveData callbacks set dirty
 * bits that executeBindings consumes, after which it rebinds the included toolbar.
 */
package app.ui.binding;

import android.net.Uri;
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import dogs.avatar.DogAvatarViewModel;
import app.dog.create.PartialDog;
import dogs.detail.ListBindingAdapters;
import ui.base2.ToastMessage;
import app.dogs.PictureSelection;
import app.dogs.PictureSource;
import kotlin.text.StringsKt;
import adapters.ViewBindingAdapters;

/**
 * Implements the click callback so the ClickListener built in the constructor sends action button
 * taps to _internalCallbackOnClick.
 */
public class AddDogBaseInfoBinding extends ListBaseBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // 0x1: toolbar, 0x2: partial dog weight, 0x4: items, 0x8: lifecycle owner,
    // 0x10: view model, 0x20: full rebind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar layout is included in slot 5 of the root; the title view is found by id in
        // slot 6.
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{5}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
    }

    public AddDogBaseInfoBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddDogBaseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots handled in onFieldChange.
        super(bindingComponent, root, 3, (FormToolbarBinding2) bindings[5], (RecyclerView) bindings[4],
                (ImageView) bindings[2], (Button) bindings[1], (TextView) bindings[3], (TextView) bindings[6]);
        setContainedBinding(this.actionBar);
        this.recyclerView.setTag(null);
        this.imageView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is shared by the single clickable view, so the click callback does not check
        // it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            // The lifecycle owner bit feeds only the item list pass, because bindItems needs the
            // owner to observe row data.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(DogAvatarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DogAvatarViewModel viewModel = this.viewModel;
        // Starts true and is cleared when the URI is null, its string is null, or the string is
        // blank under Kotlin's isBlank, for example "   ".
        boolean hasPictureUri = true;
        if (viewModel != null) {
            if (viewModel.getSelectedItem().getValue() == null) {
                // No selected item yet, so the step refuses to continue.
                viewModel.sendUiMessage(new ToastMessage(R.string.error_picture_mandatory));
            } else {
                PictureSelection selection = viewModel.getSelectedItem().getValue();
                if (selection != null) {
                    Uri uri = selection.getImageUri();
                    String uriString;
                    if (uri == null || (uriString = uri.toString()) == null || StringsKt.isBlank(uriString)) {
                        hasPictureUri = false;
                    }
                    if (hasPictureUri) {
                        // A usable URI is handed on through getPictureSelected; the step itself is
                        // not advanced here.
                        viewModel.getPictureSelected().setValue(selection.getImageUri());
                    } else {
                        PictureSource source = selection.getDogBreed();
                        if (source != null) {
                            String sourceName = source.name();
                            // Example: a selection with no URI whose source is some enum constant
                            // stores that constant's name as the weight value. That write notifies
                            // the slot 1 observer, so the next bind enables the button.
                            viewModel.requirePartialDog().getWeight().setValue(sourceName);
                            viewModel.continueStep();
                        } else {
                            // A selection with neither a URI nor a source shows the same toast as
                            // an empty selection.
                            viewModel.sendUiMessage(new ToastMessage(R.string.error_picture_mandatory));
                        }
                    }
                }
            }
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
        DogAvatarViewModel viewModel = this.viewModel;
        boolean actionButtonEnabled;
        boolean titleVisible;
        LiveData viewModelItemsLiveData;
        String buttonText;
        // 0x3e is every bit except the toolbar's; a toolbar-only change skips all value resolution
        // below.
        if ((0x3eL & dirtyFlags) != 0L) {
            // 0x32 is weight, view model or full rebind. The button is enabled when the weight
            // value is non-null, so even an empty string enables it.
            if ((dirtyFlags & 0x32L) != 0L) {
                PartialDog viewModelPartialDog;
                if (viewModel != null) {
                    viewModelPartialDog = viewModel.requirePartialDog();
                } else {
                    viewModelPartialDog = null;
                }
                LiveData viewModelPartialDogWeight;
                if (viewModelPartialDog != null) {
                    viewModelPartialDogWeight = viewModelPartialDog.getWeight();
                } else {
                    viewModelPartialDogWeight = null;
                }
                // Moves the weight observer to the current partial dog's LiveData; a null view
                // model or partial dog removes it.
                updateLiveDataRegistration(1, viewModelPartialDogWeight);
                if ((viewModelPartialDogWeight != null ? (String) viewModelPartialDogWeight.getValue() : null) != null) {
                    actionButtonEnabled = true;
                } else {
                    actionButtonEnabled = false;
                }
            } else {
                actionButtonEnabled = false;
            }
            long saveFlags = dirtyFlags & 0x30L;
            if (saveFlags != 0L) {
                boolean viewModelIsSave;
                if (viewModel != null) {
                    viewModelIsSave = viewModel.getDogLoaded();
                } else {
                    viewModelIsSave = false;
                }
                if (saveFlags != 0L) {
                    dirtyFlags |= viewModelIsSave ? 128L : 64L;
                }
                // With getDogLoaded true the button reads btn_save and the title hides; otherwise
                // it reads btn_continue and the title shows.
                buttonText = this.actionButton.getResources().getString(viewModelIsSave ? R.string.btn_save : R.string.btn_continue);
                titleVisible = !viewModelIsSave;
            } else {
                titleVisible = false;
                buttonText = null;
            }
            // 0x3c is items, lifecycle owner, view model or full rebind, each of which can change
            // what the list adapter needs.
            if ((dirtyFlags & 0x3cL) != 0L) {
                if (viewModel != null) {
                    viewModelItemsLiveData = viewModel.getSortedItems();
                } else {
                    viewModelItemsLiveData = null;
                }
                // Observing slot 2 makes a new sorted list set bit 0x4 and rebind the
                // RecyclerView.
                updateLiveDataRegistration(2, viewModelItemsLiveData);
                if ((dirtyFlags & 0x34L) != 0L && viewModelItemsLiveData != null) {
                    List viewModelItemsLiveDataGetValue = (List) viewModelItemsLiveData.getValue();
                }
            } else {
                viewModelItemsLiveData = null;
            }
        } else {
            actionButtonEnabled = false;
            buttonText = null;
            titleVisible = false;
            viewModelItemsLiveData = null;
        }
        if ((0x3cL & dirtyFlags) != 0L) {
            // Rows use list_item_avatar and receive the view model and lifecycle owner; the
            // LiveData itself is passed, not its current value.
            ListBindingAdapters.bindItems(this.recyclerView, viewModelItemsLiveData, R.layout.list_item_avatar, viewModel, null, null, lifecycleOwner);
        }
        // On the full-rebind bit the image is hidden, the click listener attached and the title
        // formatted with the number 5.
        if ((0x20L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.imageView, false);
            this.actionButton.setOnClickListener(clickListener);
            TextView titleView = this.titleView;
            TextViewBindingAdapter.setText(titleView, titleView.getResources().getString(R.string.add_dog_base_info_step_format, Integer.valueOf(5)));
        }
        if ((0x32L & dirtyFlags) != 0L) {
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            ViewBindingAdapters.setVisible(this.titleView, titleVisible);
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
            mDirtyFlags = 0x20L;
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
            setViewModel((DogAvatarViewModel) value);
        }
        return true;
    }
}
