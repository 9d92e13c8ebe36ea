/*
 * Base binding for the dog detail booklet layout. It holds the three DogDetailBookletItem views
 * passed in at construction and leaves setDog to a concrete subclass. The dog and lifecycle owner
 * fields are there for that subclass to fill. inflate delegates to DataBindingUtil, which returns
 * the binding type registered for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beltarex.bravoto.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.beltarex.bravoto.dogs.presentation.detail.DogDetailBookletItem;

import app.api.model.Dog;

public abstract class DogDetailBookletBinding extends ViewDataBinding {
public static final int LAYOUT_INDEX;

    static {
        LAYOUT_INDEX = 0;
    }

    public DogDetailBookletBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull DogDetailBookletItem firstItem, @NonNull DogDetailBookletItem secondItem, @NonNull DogDetailBookletItem thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
    public abstract void setDog(@Nullable Dog dog);

    @NonNull
    public final DogDetailBookletItem firstItem;

    @NonNull
    public final DogDetailBookletItem secondItem;

    @NonNull
    public final DogDetailBookletItem thirdItem;

    protected Dog dog;
    protected LifecycleOwner lifecycleOwner;

    @NonNull
    public static DogDetailBookletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding type is fixed by the layout resource, so the caller receives the concrete
        // subclass through this base type. With attachToRoot false, root only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mecha_dog_detail_booklet, root, attachToRoot);
    }
}
