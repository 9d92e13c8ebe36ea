/*
 * Base for a binding that shows a count on a chip. It keeps the chip and the count, which may be
 * null, and leaves setCount to a subclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipCountBinding extends ViewDataBinding {

    // Binding fields
    public final Chip chip;
    protected Integer count;

    public ChipCountBinding(
            Object component,
            View view,
            int fieldCount,
            Chip chip,
            View line,
            TextView text
    ) {
        super(component, view, fieldCount);
        this.chip = chip;
    }

    public abstract void setCount(Integer count);
}
