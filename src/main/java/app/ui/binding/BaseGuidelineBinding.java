/*
 * Declares a binding type for the dog device detail layout that holds a DogDeviceViewModel and a
 * LifecycleOwner, both set only through abstract methods a subclass implements; inflate creates it
 * from that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogs.detail.DogDeviceViewModel;

public abstract class BaseGuidelineBinding extends ViewDataBinding {

    @Nullable
    protected DogDeviceViewModel formViewModel;

    @Nullable
    protected LifecycleOwner mLifecycleOwner;

    public static final int layoutVersion = 0;
    /**
     * Only the three standard values reach ViewDataBinding, and no view is stored as a field.
     */
    public BaseGuidelineBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Guideline guideline2) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFormViewModel(@Nullable DogDeviceViewModel formViewModel);

    public abstract void bindLifecycleOwner(@Nullable LifecycleOwner mLifecycleOwner);

    @NonNull
    public static BaseGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is whatever binding DataBindingUtil generated for this layout, typed as this
        // base class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_dog_detail_devices, root, attachToRoot);
    }
}
