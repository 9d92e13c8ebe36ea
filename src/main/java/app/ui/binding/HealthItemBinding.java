/*
 * Binds one treatment row from a HealthItemState. The title shows the treatment start as a date
 * and a time inserted into a calendar string, the subtitle shows the label, and the icon tint
 * depends on the treatment type. A row click sends the treatment through the view model's
 * navigation channel to a vaccination or a health-card fragment. Bits are 0x1 for the item, 0x2
 * for the view model and 0x4 for full invalidation. executeBindings reacts only to 0x1 and 0x4,
 * and the view model is read only at click time.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.treatment.detail.HealthCardFragment;
import ui.base.BaseViewModel;
import callback.ClickListener;
import com.beltarex.bravoto.R;
import ralbetix.HealthItemViewModel;
import healthcarditem.HealthItemFormatters;
import healthcarditem.HealthItemState;
import app.api.model.Treatment;
import app.api.model.TreatmentType;
import app.util.UiExtensionsKt;
import app.vaccination.VaccinationFragment;

import java.text.DateFormat;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public class HealthItemBinding extends HealthItemViewBase implements ClickListener.ClickCallback {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long pendingFlags = -1L;

    static {
        // Only the separator is found by view id, at slot 4 of the 5-slot array. The other slots
        // are not looked up through this table.
        VIEW_ID_INDEX.put(R.id.separator, 4);
    }

    public HealthItemBinding(DataBindingComponent bindingComponent, View datasRoot) {
        this(bindingComponent, datasRoot, ViewDataBinding.mapBindings(bindingComponent, datasRoot, 5, null, VIEW_ID_INDEX));
    }

    private HealthItemBinding(DataBindingComponent bindingComponent, View datasRoot, Object[] views) {
        super(bindingComponent, datasRoot, 0, (TextView) views[3], (View) views[4], (ImageView) views[1], (TextView) views[2]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        datasRoot.setTag(R.id.dataBinding, this);
        // This binding is the listener's callback target. executeBindings attaches the listener to
        // the root layout only on full invalidation.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int listPosition, View clickSourceView) {
        // A click is ignored unless both the item and the view model are bound.
        HealthItemState item = (HealthItemState) this.item;
        BaseViewModel viewModel = (HealthItemViewModel) this.viewModel;
        if (viewModel != null && item != null) {
            Treatment model = item.treatment;
            Objects.requireNonNull(viewModel);
            // Throws when the item's treatment is null, before any navigation.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "item");
            TreatmentType type = model.getType();
            // Vaccines open VaccinationFragment and antiparasite treatments open
            // HealthCardFragment, each built with "health_card" and the treatment. Any other type
            // does nothing.
            switch (type) {
                case vaccine:
                    UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VaccinationFragment.class), VaccinationFragment.newInstance("health_card", model), false, 4);
                    break;
                case antiparasite:
                    UiExtensionsKt.navigateToFragmentWithDefaults(viewModel.getNavigationChannel(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HealthCardFragment.class), HealthCardFragment.Companion.newInstance("health_card", model), false, 4);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long _pendingFlagSet;
        synchronized (this) {
            _pendingFlagSet = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        HealthItemState item = (HealthItemState) this.item;
        // 0x5 joins the item bit and full invalidation. A view model change alone (0x2) is not in
        // this mask, so it alters no view.
        long itemFlags = 0x5L & _pendingFlagSet;
        String subtitle;
        String startDateFormatted;
        TreatmentType itemModelType;
        if (itemFlags != 0L) {
            Treatment itemModel;
            if (item != null) {
                subtitle = item.label;
                itemModel = item.treatment;
                // The formatter comes from a Kotlin Lazy, so it is created on the first getValue
                // and reused afterwards.
                Object dateFormatter = ((kotlin.Lazy) HealthItemFormatters.dateFormatter).getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateFormatter, "<get-dateFormatter>(...)");
                // The date formatter and the time formatter format the same start value. The two
                // strings become the two arguments of calendar_format_single_date.
                String format = ((DateFormat) dateFormatter).format(item.treatment.getStart());
                Object timeFormatter = ((kotlin.Lazy) HealthItemFormatters.timeFormatter).getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeFormatter, "<get-timeFormatter>(...)");
                String format1 = ((DateFormat) timeFormatter).format(item.treatment.getStart());
                startDateFormatted = item.resource.getString(R.string.calendar_format_single_date, format, format1);
                // Throws if getString returns null, so title text is never silently null for a
                // bound item.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startDateFormatted, "resource.getString(R.str…te, startDate, startTime)");
            } else {
                startDateFormatted = null;
                subtitle = null;
                itemModel = null;
            }
            if (itemModel != null) {
                itemModelType = itemModel.getType();
            } else {
                itemModelType = null;
            }
        } else {
            startDateFormatted = null;
            subtitle = null;
            itemModelType = null;
        }
        // The click listener is attached only on full invalidation, because the listener object
        // never changes.
        if ((_pendingFlagSet & 0x4L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (itemFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, startDateFormatted);
            ImageView imageView = this.imageView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "view");
            // A null item or type leaves the current tint untouched.
            if (itemModelType != null) {
                Resources resources = imageView.getResources();
                int colorRes;
                switch (itemModelType) {
                    case vaccine:
                        colorRes = R.color.colorPrimary;
                        break;
                    case antiparasite:
                        colorRes = R.color.colorAccent;
                        break;
                    default:
                        // Any other type throws NoWhenBranchMatchedException, so only vaccine and
                        // antiparasite treatments can be bound.
                        throw new NoWhenBranchMatchedException();
                }
                // Resolves the color resource with no theme and applies it as a single-color tint
                // list to the image.
                imageView.setImageTintList(ColorStateList.valueOf(androidx.core.content.res.ResourcesCompat.getColor(resources, colorRes, null)));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 instead of OR-ing. The first pass still fills the texts, because 0x4 is
            // inside the 0x5 item mask.
            this.pendingFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 9 stores the item and sets 0x1, which triggers a redraw of the texts and tint. Id 16
        // stores the view model and sets 0x2, which only marks the binding pending. Any other id
        // returns false.
        if (9 == variableId) {
            this.item = (HealthItemState) value;
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else if (16 == variableId) {
            this.viewModel = (HealthItemViewModel) value;
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No values are observed, so no field change ever marks the binding dirty.
        return false;
    }

}
