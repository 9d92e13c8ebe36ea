package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;
import com.google.android.material.imageview.ShapeableImageView;

import analytics.AppAnalytics;
import app.binding.AbstractBindingBase;
import cards.ReportCardState;
import kotlin.jvm.internal.Intrinsics;
import app.navigation2.NavigationCommand;
import bravoto.reports.detail.ReportDetailsFragment;
import bravoto.reports.detail.ReportMissingDetailsFragment;
import app.binding4.ImageLoader2;
import listener.ClickListenerAdapter;
import model.Report;
import model.ReportType;
import navigation.NavigationChannel;
import reflection.KClassRef;
import reports.presentation.ReportViewModel;
import kotlin.jvm.internal.Reflection;
import app.support.Pair;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.UiExtensionsKt;
import adapters.ViewBindingAdapters;

/**
 * Report card bound to a ReportCardState, with ReportViewModel used only for clicks. Dirty bits:
 * 0x1 state, 0x2 view model, 0x4 full rebind.
 */
public class ItemCardBinding extends AbstractBindingBase implements ClickListenerAdapter.ClickHandler {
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
    clickListener = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int index, View view) {
    ReportCardState reportCardState = (ReportCardState)this.viewModel;
    ReportViewModel reportViewModel = (ReportViewModel)this.extraView;
    // A click before both variables are set is ignored.
    boolean bound = (reportViewModel != null && reportCardState != null);
    if (!bound)
        return;
    Report report = reportCardState.report;
    Intrinsics.checkNotNull(report, "item");
    AppAnalytics analytics = reportViewModel.analytics;
    String id = report.id;
    String label = report.label;
    // A null label is tracked as an empty string.
    String fallback = "";
    if (label == null)
      label = fallback;
    analytics.trackReportClick(id, label);
    // Found reports open ReportDetailsFragment with "route" and "report_id" arguments. Every other
    // type opens ReportMissingDetailsFragment.
    if (report.type == ReportType.found) {
      NavigationChannel<NavigationCommand> navigationChannel = reportViewModel.navigationChannel();
      KClassRef destination = Reflection.getOrCreateKotlinClass(ReportDetailsFragment.class);
      String routeName = reportViewModel.config.routeName;
      String reportId = report.id;
      Intrinsics.checkNotNull(routeName, "routeName");
      Intrinsics.checkNotNull(reportId, "reportId");
      UiExtensionsKt.navigateToFragmentWithDefaults(navigationChannel, destination,
        ViewBindingAdapters.bundleOf(new Pair<>("route", routeName), new Pair<>("report_id", reportId)), false, 4);
    } else {
      UiExtensionsKt.navigateToFragmentWithDefaults(reportViewModel.navigationChannel(), 
        Reflection.getOrCreateKotlinClass(ReportMissingDetailsFragment.class), ReportMissingDetailsFragment.newArguments(reportViewModel.config.routeName, report.id), false, 4);
    } 
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ReportCardState reportCardState = (ReportCardState)this.viewModel;
    // Mask 5 omits 0x2, so a view model change alone never redraws the card.
    long stateDirty = 5L & dirtyFlags;
    String subtitle = null;
    String title;
    Integer placeholder;
    String imageUrl;
    // A null state passes nulls to the image loader and both text views, clearing any text left
    // from a previously bound card.
    if (stateDirty != 0L && reportCardState != null) {
      placeholder = reportCardState.placeholder;
      title = reportCardState.title;
      imageUrl = reportCardState.imageUrl;
      subtitle = reportCardState.subtitle;
    } else {
      title = null;
      imageUrl = null;
      placeholder = null;
    }
    if (stateDirty != 0L) {
      ImageLoader2.loadImage((ShapeableImageView)this.primaryView, imageUrl, placeholder, null, null, null, null, null, null);
      TextViewBindingAdapter.setText((TextView)this.tertiaryView, subtitle);
      TextViewBindingAdapter.setText((TextView)this.secondaryView, title);
    }
    // The listener is attached only on a full rebind. It reads the current variables at click
    // time.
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
    // No observed fields, so this always returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object object) {
    // Id 9 sets the card state and id 16 sets the view model. Any other id returns false.
    if (9 == variableId) {
        this.viewModel = (ReportCardState)object;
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
