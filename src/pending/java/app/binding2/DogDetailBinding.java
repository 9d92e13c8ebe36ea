package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.edit.DogEditViewModel;

/**
 * Holds the lifecycle owner and the edit view model set through the two abstract setters. Of the
 * views passed in, only the input layout, save button and toolbar are kept.
 */
public abstract class DogDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public DogEditViewModel viewModel;
    public final TextInputLayout inputLayout;
    public final Button saveButton;
    public final Toolbar toolbar;

    public DogDetailBinding(Object component, View root, int localFieldCount, AppBarLayout appBarLayout,
                            TextInputLayout inputLayout, ImageView image, TextInputLayout position, Button saveButton,
                            TextView subtitle, TextView title, Toolbar toolbar) {

        super(component, root, localFieldCount);

        this.inputLayout = inputLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public abstract void setEditViewModel(DogEditViewModel viewModel);

    public abstract void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner);
}
