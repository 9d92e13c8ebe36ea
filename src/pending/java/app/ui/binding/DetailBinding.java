package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dogdetail.DogDetailViewModel;
import app.api.model.Dog;

/**
 * Base for the dog detail screen. Subclasses supply the dog and the detail view model through the
 * two setters.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public LifecycleOwner lifecycleOwner;
    public DogDetailViewModel dogDetailViewModel;
    public Dog dog;

    public DetailBinding(Object obj, View view, int id) {
        super(obj, view, id);
    }


    public abstract void setDog(Dog dog);

    public abstract void setViewModel(DogDetailViewModel dogDetailViewModel);
}
