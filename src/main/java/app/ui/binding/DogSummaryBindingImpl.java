/*
 * Binds the created-dog summary screen: actionButton opens the dog's detail in RaceActivity and
 * titleView closes the step, both through the BasicInfoCompletedViewModel held in dog. The
 * included form_toolbar binding is kept in step, because invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to actionBar. Changes raise bits in
 * mDirtyFlags under the binding's lock, and executeBindings clears them before attaching the click
 * listeners.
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

import com.beltarex.bravoto.R;

import app.dog.create.DogCreateStepViewModel;
import kotlin.jvm.internal.Reflection;
import callback.ClickListener;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import app.navigation2.NavigationCommand;
import app.dogs.presentation.BasicInfoCompletedViewModel;
import app.dogs.ui.DogDetailFragment;
import app.dogs.ui.DogFormState;
import app.api.model.Dog;
import app.util.UiExtensionsKt;
import app.renvovik.RaceActivity;

/** Implementation of a binding for viewing of a created dog.
 *
 */
public class DogSummaryBindingImpl extends DogSummaryBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    /**
     * Bit 1 is a toolbar change, bit 2 a new dog and bit 4 a full invalidate; the constructor's
     * invalidateAll resets the value to 4.
     */
    public long mDirtyFlags = -1L;

    public DogSummaryBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Seven slots: index 0 is the root, the form_toolbar include lands in slot 3 through
        // sIncludes, and image, title and subtitle land in slots 4 to 6 through sViewsWithIds.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    private DogSummaryBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the toolbar binding, which
        // onFieldChange routes to onChangeToolbarBinding.
        super(bindingComponent, rootView, 1, (FormToolbarBinding2) bindings[3], (ImageView) bindings[4], (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.actionBar);

        ((CoordinatorLayout) bindings[0]).setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.titleView.setTag((Object)null);
        rootView.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        // The included toolbar is invalidated too, so the first pass also binds it.
        this.actionBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the toolbar counts as pending work here, so executePendingBindings on
        // this binding flushes both.
        if(this.actionBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            this.setDog((BasicInfoCompletedViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDog(BasicInfoCompletedViewModel dog) {
        this.dog = dog;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the toolbar as well, so any LiveData it observes follows the same lifecycle.
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbarBinding((FormToolbarBinding2)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(FormToolbarBinding2 item, int fieldId) {
        // Only field id 0 sets bit 1 and returns true; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                BasicInfoCompletedViewModel it = this.dog;
                // Nothing happens if no dog is bound. A bound model whose createdDog was never set
                // throws UninitializedPropertyAccessException instead of navigating.
                if(it != null) {
                    Dog createdDog = it.getCreatedDog();
                    if(createdDog == null) {
                        Intrinsics.throwUninitializedProperty("createdDog");
                        throw null;
                    }

                    String id = createdDog.getId();
                    // Replaces the shared DogFormState.current with a new state for the created
                    // dog's id before navigating.
                    DogFormState.Companion.setCurrent(new DogFormState(id));
                    Observer<NavigationCommand> navigation = it.getNavigationChannel();
                    // The target is RaceActivity's Kotlin class, and the arguments come from
                    // DogDetailFragment.argsForDogId with the same dog's id. createdDog is read
                    // and null-checked again before that use.
                    KClass target = Reflection.getOrCreateKotlinClass(RaceActivity.class);
                    Dog currentDog = it.getCreatedDog();
                    if(currentDog == null) {
                        Intrinsics.throwUninitializedProperty("createdDog");
                        throw null;
                    }

                    UiExtensionsKt.navigateToFragmentWithDefaults(navigation, target, DogDetailFragment.Companion.argsForDogId(currentDog.getId()), false, 4);
                }
                break;
            }
            case 2: {
                // The same dog field, used through its DogCreateStepViewModel type; close runs
                // only when a dog is bound.
                DogCreateStepViewModel it = this.dog;
                if(it != null) {
                    it.close();
                }
            }
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps any bits raised during this pass for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners are attached only on a full invalidate: mCallback3 (source 1) goes on
        // actionButton and mCallback4 (source 2) on titleView.
        if((dirtyFlags & 4L) != 0L) {
            this.actionButton.setOnClickListener(this.mCallback3);
            this.titleView.setOnClickListener(this.mCallback4);
        }

        // Runs the included toolbar's pending bindings in the same pass.
        executeBindingsOn(actionBar);
    }

    static {
        // The include table covers the seven binding slots; form_toolbar is included under the
        // root view (index 0) into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"form_toolbar"}, new int[]{3}, new int[]{R.layout.form_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
    }
}
