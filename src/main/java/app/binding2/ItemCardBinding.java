/*
 * Binds a report card in a list: a ReportItemModel supplies the image and two texts, and a
 * ReportViewModel handles taps on the card. Variable 9 sets the item (bit 0x1), variable 16 sets
 * the view model (bit 0x2), and invalidateAll sets bit 0x4. executeBindings refreshes the image
 * and texts on bit 0x1 or 0x4, and attaches the click listener only on bit 0x4. A tap logs the
 * selection through the view model's analytics, then navigates to a details screen chosen by
 * report type.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;

import android.os.Bundle;

import app.binding.AbstractBindingBase;
import app.report.item.ReportItemModel;
import app.report.model.Report;
import app.report.model.ReportType;
import bravoto.reports.detail.ReportDetailsFragment;
import bravoto.reports.detail.ReportMissingDetailsFragment;
import app.binding4.ImageLoader2;
import callback.ClickListener;
import reports.presentation.ReportViewModel;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;

public class ItemCardBinding extends AbstractBindingBase implements ClickListener.ClickCallback {
  public long mDirtyFlags;

  public final CardView cardView;

  public final View.OnClickListener clickListener;

  public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ShapeableImageView)bindings[2], (TextView)bindings[4], (TextView)bindings[3]);
    this.mDirtyFlags = -1L;
    ((ShapeableImageView)this.primaryView).setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    cardView = (CardView)bindings[1];
    cardView.setTag(null);
    ((TextView)this.tertiaryView).setTag(null);
    ((TextView)this.secondaryView).setTag(null);
    root.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int index, View view) {
    // Both the item and the view model must be bound, so a tap before either is set is ignored.
    ReportItemModel reportCardState = (ReportItemModel)this.viewModel;
    ReportViewModel reportViewModel = (ReportViewModel)this.extraView;
    boolean bound = (reportViewModel != null && reportCardState != null);
    if (!bound)
        return;
    Report report = reportCardState.getReport();
    String id = report.getId();
    String label = report.getDogName();
    // A missing dog name is logged as an empty string, while the report id is passed as it is.
    String fallback = "";
    if (label == null)
      label = fallback;
    reportViewModel.getBravotoAnalytics().logSelectContent(id, label);
    String routeName = reportViewModel.getConfig().getRouteName();
    // Found reports open ReportDetailsFragment with a Bundle keyed "route" and "report_id". Every
    // other type opens ReportMissingDetailsFragment, with arguments its companion builds from the
    // same route name and id.
    if (report.getType() == ReportType.found) {
      Bundle args = new Bundle();
      args.putString("route", routeName);
      args.putString("report_id", id);
      UiExtensionsKt.navigateToFragmentWithDefaults(reportViewModel.navigationChannel,
        Reflection.getOrCreateKotlinClass(ReportDetailsFragment.class), args, false, 4);
    } else {
      UiExtensionsKt.navigateToFragmentWithDefaults(reportViewModel.navigationChannel,
        Reflection.getOrCreateKotlinClass(ReportMissingDetailsFragment.class), ReportMissingDetailsFragment.Companion.newArguments(routeName, id), false, 4);
    } 
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ReportItemModel reportCardState = (ReportItemModel)this.viewModel;
    // Mask 5 leaves out bit 0x2, so replacing only the view model repaints nothing; the view model
    // is read only when a tap happens.
    long stateDirty = 5L & dirtyFlags;
    String subtitle = null;
    String title;
    Integer placeholder;
    String imageUrl;
    if (stateDirty != 0L && reportCardState != null) {
      placeholder = reportCardState.getDrawableRes();
      title = reportCardState.getTitle();
      // getSubtitle() is passed to the image loader as its second argument, and getDate() becomes
      // the tertiary view's text.
      imageUrl = reportCardState.getSubtitle();
      subtitle = reportCardState.getDate();
    } else {
      // With no item on a dirty pass, the image call and both text views get nulls.
      title = null;
      imageUrl = null;
      placeholder = null;
    }
    if (stateDirty != 0L) {
      ImageLoader2.loadImage((ShapeableImageView)this.primaryView, imageUrl, placeholder, null, null, null, null, null, null);
      TextViewBindingAdapter.setText((TextView)this.tertiaryView, subtitle);
      TextViewBindingAdapter.setText((TextView)this.secondaryView, title);
    }
    // The listener reads the current item and view model at tap time, so attaching it once per
    // full invalidation is enough.
    if ((dirtyFlags & 4L) != 0L)
      cardView.setOnClickListener(clickListener);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing reaches this method that could trigger a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object object) {
    // Unknown ids return false, and a value of the wrong type fails its cast.
    if (9 == variableId) {
        this.viewModel = (ReportItemModel)object;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    } else {
        if (16 != variableId)
            return false;
        this.extraView = (ReportViewModel)object;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    return true;
  }
}
