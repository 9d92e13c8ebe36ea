/*
 * Binds one health-card list item: an icon chosen by the item's treatment type, a title and a
 * date, with a click on the card's inner layout opening the matching detail screen. mDirtyFlags
 * uses bit 1 for the item, 2 for the view model and 4 for a full refresh; executeBindings
 * refreshes the views for bits 1 or 4 and sets the click listener only for bit 4. The view model
 * is read only when clicked, so setting it alone changes no view. Nothing is observed, so
 * onFieldChange never asks for a rebind.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import callback.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiExtensionsKt;
import app.treatment.detail.HealthCardFragment;
import app.dogs.treatment.HealthCardItem;
import app.api.model.TreatmentType;
import kotlin.jvm.internal.Reflection;
import app.dogs.detail2.DogTreatmentsViewModel;
import app.vaccination.VaccinationFragment;

import com.beltarex.bravoto.R;

import java.util.Objects;

public class HealthCardBinding2 extends ViewDataBinding implements ClickListener.ClickCallback {
    /**
     * Only the guideline is found by id, at slot 5, giving six slots; the other views come from
     * layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final View.OnClickListener mCallback2;
    public final ImageView mboundView1;
    public Object mItem;
    public Object mViewModel;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 5);
    }

    public HealthCardBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // the views are looked up once and handed on to the super constructor
    private HealthCardBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // mboundView1 holds the icon from slot 2 and mboundView0 the inner layout from slot 1; the
        // root CardView in slot 0 is not kept.
        this.mboundView1 = (ImageView) bindings[2];
        ImageView imageView = this.mboundView1;
        imageView.setTag(null);
        CardView cardView = (CardView) bindings[0];
        cardView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.mboundView3 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[4];
        this.mboundView4 = textView2;
        textView2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Clicks come back to _internalCallbackOnClick with source id 1.
        this.mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 9 is the item and 16 the view model; each sets its bit, notifies and
        // requests a rebind, and any other id returns false.
        if (9 == i) {
            this.mItem = (HealthCardItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (16 != i) {
            return false;
        } else {
            this.mViewModel = (DogTreatmentsViewModel) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HealthCardItem healthCardItem = (HealthCardItem) this.mItem;
        Drawable drawable = null;
        TreatmentType treatmentType = null;
        String str2;
        String str3;
        // Mask 5 is the item or full-refresh bit. A null item leaves title, date and type null, so
        // the bug icon is shown with null text.
        if ((j & 5) != 0) {
            if (healthCardItem != null) {
                str3 = healthCardItem.getTitle();
                treatmentType = healthCardItem.getProvider();
                str2 = healthCardItem.getDate();
            } else {
                str3 = null;
                str2 = null;
            }
            // Only the vaccine type picks the syringe icon; any other type, or none, picks the bug
            // icon.
            boolean equals = treatmentType == TreatmentType.vaccine;
            // Bits 16 and 8 record which branch was taken; nothing later in this method reads
            // them.
            if ((j & 5) != 0) {
                if (equals) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            ImageView imageView = (ImageView) this.mboundView1;
            if (equals) {
                drawable = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_sirynge);
            } else {
                drawable = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_bug);
            }
        } else {
            str3 = null;
            str2 = null;
        }
        if ((5 & j) != 0) {
            ((ImageView) this.mboundView1).setImageDrawable(drawable);
            TextViewBindingAdapter.setText(this.mboundView3, str3);
            TextViewBindingAdapter.setText(this.mboundView4, str2);
        }
        // The listener goes on once, on a full refresh; it reads the current item and view model
        // at click time.
        if ((j & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-refresh bit alone, which the constructor relies on
            // for the first binding.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Navigation follows the view model's currently selected treatment type, not the item's
        // own type shown on the icon. Without a view model the click does nothing; with one, a
        // null item makes checkNotNull throw.
        HealthCardItem healthCardItem = (HealthCardItem) this.mItem;
        DogTreatmentsViewModel dogTreatmentsViewModel = (DogTreatmentsViewModel) this.mViewModel;
        if (dogTreatmentsViewModel != null) {
            Objects.requireNonNull(dogTreatmentsViewModel);
            Intrinsics.checkNotNull(healthCardItem, "item");
            TreatmentType treatmentType = dogTreatmentsViewModel.getTreatments().getValue();
            // A vaccine opens VaccinationFragment and an antiparasite HealthCardFragment. With no
            // type selected nothing happens.
            if (treatmentType == TreatmentType.vaccine) {
                // Both targets receive the health_cards source and the item's treatment.
                UiExtensionsKt.navigateToFragmentWithDefaults(dogTreatmentsViewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(VaccinationFragment.class), VaccinationFragment.newInstance("health_cards", healthCardItem.getTreatment()), false, 4);
            } else if (treatmentType == TreatmentType.antiparasite) {
                UiExtensionsKt.navigateToFragmentWithDefaults(dogTreatmentsViewModel.getNavigationChannel(), Reflection.getOrCreateKotlinClass(HealthCardFragment.class), HealthCardFragment.Companion.newInstance("health_cards", healthCardItem.getTreatment()), false, 4);
            }
        }
    }
}
