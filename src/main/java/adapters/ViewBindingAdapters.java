package adapters;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding adapters the generated bindings call for view state.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** Shows the view when visible is true, otherwise removes it from the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when visible is true; a view that is not visible takes no space. */
    public static void setInvisibleViewGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Shows the string resource as the field's error; a null resource clears the error. */
    public static void setErrorRes(TextInputLayout layout, @Nullable Integer errorRes) {
        layout.setError(errorRes == null ? null : layout.getContext().getString(errorRes));
    }
}
