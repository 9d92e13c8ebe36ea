/*
 * Binds a screen that shows the view model's DogListState in a RecyclerView, passes whether that
 * list is empty to a container view, and navigates from an action button. Setting the lifecycle
 * owner or view model, or a change reported by the watched list, sets a dirty bit and requests a
 * rebind. executeBindings then reads the bits once, reloads the list from the view model and
 * reattaches the adapter. The list is registered in local field slot 0, which is how its changes
 * come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.beltarex.bravoto.R;

import callback.ClickListener;
import io.reactivex.rxjava3.core.Observer;
import app.ui.binding2.BindingListAdapter;
import app.dogs.detail.DogDeviceViewModel;
import app.api.model.Dog;
import app.navigation2.NavigationCommand;
import kotlin.reflect.KClass;
import scandevice.ResourceIds;
import kotlin.jvm.internal.Reflection;
import app.dispatch.DogListState;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;

import java.util.List;

public class RecyclerBinding extends BaseGuidelineBinding implements ClickListener.ClickCallback {

    /**
     * Only the guideline is found by id, in slot 4; slots 1 to 3 come from the views tagged in the
     * layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means the list changed, 2 the lifecycle owner was set, 4 the view model was set, and 8
     * a full invalidation. The initial -1 is narrowed to 8 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;
    public final AppCompatButton actionButton;
    public final View.OnClickListener clickListener;

    public RecyclerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // The layout's views are mapped once, before the super constructor runs.
    private RecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Guideline) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.actionButton = (AppCompatButton) bindings[3];
        this.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // Setting only bit 8 makes the first pass install the click listener. Because both the 0xf
        // and 0xd masks include 8, that pass also loads the list and the empty state.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.guideline, 4);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        DogListState dogListState = (DogListState) object;
        // Only property id 0 on local field 0 marks bit 1 and is reported handled; any other pair
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 10 is the lifecycle owner and 16 the DogDeviceViewModel; any other id
        // returns false and leaves the flags untouched.
        if (10 == variableId) {
            bindLifecycleOwner((LifecycleOwner) variable);
        } else if (16 != variableId) {
            return false;
        } else {
            setFormViewModel((DogDeviceViewModel) variable);
        }
        return true;
    }

    @Override
    public void bindLifecycleOwner(LifecycleOwner mLifecycleOwner) {
        this.mLifecycleOwner = mLifecycleOwner;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setFormViewModel(DogDeviceViewModel dogDeviceViewModel) {
        this.formViewModel = dogDeviceViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LifecycleOwner owner = this.mLifecycleOwner;
        DogDeviceViewModel dogDeviceViewModel = this.formViewModel;
        // Any of the four bits triggers reloading the list. For example, flags 2 (only the owner
        // changed) gives listDirty 2, so the list is re-read and the adapter reattached while the
        // empty check below is skipped.
        long listDirty = 0xfL & dirtyFlags;
        DogListState listState = null;
        List items = null;
        boolean isEmpty = false;
        if (listDirty != 0L) {
            if (dogDeviceViewModel != null) {
                listState = dogDeviceViewModel.getItems();
            }
            // Registering here, even with null, replaces whatever slot 0 watched before, so a list
            // the view model no longer returns stops triggering rebinds.
            updateRegistration(0, listState);
            // Mask 0xd is bits 1, 4 and 8, leaving out the lifecycle-owner bit 2; DogListState
            // itself serves as the List whose size is checked.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (listState != null) {
                    items = listState;
                }
                // A missing view model or list counts as empty. A null items gives size 0, so
                // isEmpty becomes true, while a list of 3 leaves it false.
                if ((items != null ? items.size() : 0) == 0) {
                    isEmpty = true;
                }
            }
        }
        if (listDirty != 0L) {
            if (listState != null) {
                // The adapter is attached only when a list exists; with no view model the
                // RecyclerView keeps whatever adapter it had.
                BindingListAdapter.attachAdapter(this.recyclerView, R.layout.list_item_dog_device_layout, listState, dogDeviceViewModel, null, null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Uses the same 0xd mask as the size check, so isEmpty is applied only when it was
            // computed.
            ViewBindingAdapters.setVisible(this.container, isEmpty);
        }
        if ((dirtyFlags & 8L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        DogDeviceViewModel dogDeviceViewModel = this.formViewModel;
        boolean hasViewModel = dogDeviceViewModel != null;
        if (hasViewModel) {
            // getDog() must return a dog here, since its id is read to build the navigation
            // arguments.
            Observer<NavigationCommand> navigationChannel = dogDeviceViewModel.getNavigationChannel();
            KClass destination = Reflection.getOrCreateKotlinClass(ResourceIds.class);
            Dog dog = dogDeviceViewModel.getDog();
            UiExtensionsKt.navigateToFragmentWithDefaults(navigationChannel, destination, ResourceIds.Companion.createArguments(dog.getId()), false, 4);
        }
    }
}
