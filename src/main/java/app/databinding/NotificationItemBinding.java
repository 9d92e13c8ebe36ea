/*
 * Holds the views of one notification row: an icon, two shapeable images, and title, subtitle and
 * time texts. It also has two mutable public fields for the row's NotificationItem and the
 * NotificationsViewModel, which stay null here until other code assigns them. The constructor
 * keeps the images and texts as final fields; the guideline and divider passed to it are not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ui.dog.NotificationItem;

import notifications.ui.NotificationsViewModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * Public and non-final, so whoever binds a row can replace it.
   */
  public NotificationItem contentBinding;

  public NotificationsViewModel viewModel;

  public final ImageView iconImage;
  
  public final ShapeableImageView photoImage;
  
  public final ShapeableImageView thumbImage;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  public final TextView timeText;
  
  public NotificationItemBinding(Object o, View root, int localFieldCount, ImageView iconImage,
          Guideline iconGuideline, ShapeableImageView photoImage,
          ShapeableImageView thumbImage, View dividerView, TextView titleText, TextView subtitleText,
          TextView timeText) {
    super(o, root, localFieldCount);
    this.iconImage = iconImage;
    this.photoImage = photoImage;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
}
