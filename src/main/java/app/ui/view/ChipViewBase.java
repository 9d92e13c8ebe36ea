package app.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the selectable-chip rows (list_item_sex, list_item_breed, list_item_character,
 * list_item_discipline, list_item_sterilization, list_item_diet, list_item_missing_report_info):
 * one TextView whose background, text colour and check icon follow the row's selected state.
 * The row item is variable 9 and the list's view model variable 16.
 */
public abstract class ChipViewBase extends ViewDataBinding {
    public final TextView chipView;
    protected Object mItem;
    protected Object viewModel;

    protected ChipViewBase(Object bindingComponent, View root, int localFieldCount, TextView chipView, int variableCount) {
        super(bindingComponent, root, localFieldCount);
        this.chipView = chipView;
    }
}
