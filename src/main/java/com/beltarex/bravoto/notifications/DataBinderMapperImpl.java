/*
 * Resolves data binding requests for the four notifications layouts: the list screen, the settings
 * screen, a list row and a toolbar. getDataBinder looks the layout id up in layoutCodes, requires
 * the view's tag to equal that layout's tag string, and creates the matching binding. getLayoutId
 * maps a tag string back to a resource id through NotificationsLayoutTags. collectDependencies
 * returns three other mappers, among them the commons mapper.
 */
package com.beltarex.bravoto.notifications;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.NotificationsListBinding;
import app.databinding.AppBarBinding;
import app.databinding.SettingsBinding;
import app.databinding.ContentItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutCodes = new SparseIntArray(4);

  static {
    // Indices 1 to 4 must match the switch cases in getDataBinder; 0 is never used because
    // SparseIntArray.get returns it for an unknown layout id.
    layoutCodes.put(R.layout.fragment_mecha_notifications, 1);
    layoutCodes.put(R.layout.fragment_notifications_settings, 2);
    layoutCodes.put(R.layout.list_item_notification, 3);
    layoutCodes.put(R.layout.notifications_toolbar, 4);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added, and new instances are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.notifications_toolbar becomes 4 and reaches the AppBarBinding case,
    // while an unlisted layout id becomes 0 and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag on a known layout throws before the switch, so a view without a tag is reported
      // rather than treated as foreign.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_mecha_notifications_0".equals(tag)) {
            return new NotificationsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_notifications is invalid. Received: " + tag);
        }
        case  2: {
          // The fragment_notifications_settings layout is bound with SettingsBinding and
          // list_item_notification with ContentItemBinding; any other tag for these ids throws
          // IllegalArgumentException naming the layout.
          if ("layout/fragment_notifications_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/list_item_notification_0".equals(tag)) {
            return new ContentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/notifications_toolbar_0".equals(tag)) {
            return new AppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notifications_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null at once, which keeps the views[0] access below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag is only checked for null; no binding is created here for any layout
      // id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = NotificationsLayoutTags.tagLayouts.get(tag);
    // Both an unknown tag and a null tag give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  public static class NotificationsLayoutTags {
    public static final HashMap<String, Integer> tagLayouts;

    static {
      // Keys match the tag strings compared in getDataBinder, and values match the resource ids
      // keyed in layoutCodes, so adding a layout means editing both tables and the switch.
      tagLayouts = new HashMap<String, Integer>(4);
      tagLayouts.put("layout/fragment_mecha_notifications_0", R.layout.fragment_mecha_notifications);
      tagLayouts.put("layout/fragment_notifications_settings_0", R.layout.fragment_notifications_settings);
      tagLayouts.put("layout/list_item_notification_0", R.layout.list_item_notification);
      tagLayouts.put("layout/notifications_toolbar_0", R.layout.notifications_toolbar);
    }
  }
}
