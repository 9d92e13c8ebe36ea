package app.cardbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.reports.addreport.AddReportViewModel;

/**
 * Base of a picture card row (add_pic_item): the card, its delete button and the row's variables.
 */
public abstract class CardItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageButton deleteButton;
    /** The row's item (variable 9). */
    @Nullable
    protected Object item;
    /** The list's view model (variable 16). */
    @Nullable
    protected AddReportViewModel viewModel;

    protected CardItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  CardView cardView, AppCompatImageButton deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.deleteButton = deleteButton;
    }
}
