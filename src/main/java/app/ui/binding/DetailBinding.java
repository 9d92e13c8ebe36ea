/*
 * Declares the abstract data-binding type for the fragment_mecha_dog_detail_info layout. It holds
 * no view references, and a concrete subclass implements setDog and setViewModel. Instances come
 * from inflate, which delegates to DataBindingUtil with that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dogs.detail.DogDetailViewModel;
import app.api.model.Dog;

public abstract class DetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    protected LifecycleOwner lifecycleOwner;
    public DogDetailViewModel dogDetailViewModel;
    protected Dog dog;

    public DetailBinding(Object obj, View view, int id) {
        super(obj, view, id);
    }


    public abstract void setDog(Dog dog);

    public abstract void setViewModel(DogDetailViewModel dogDetailViewModel);

    public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_mecha_dog_detail_info, root, attachToRoot);
    }
}
