package com.beltarex.bravoto.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding3.AccountBinding;
import app.binding3.ActionRowBindingImpl;
import app.binding3.AppBarBinding;
import app.binding3.NotificationCountBinding;
import app.binding3.PasswordBinding;
import app.binding3.ProfileBindingImpl;
import app.binding3.ProfileInfoBinding;

/**
 * Data binding mapper for the profile module's layouts: the profile tab, the user info screen,
 * the edit form of one field, the change-password screen and their included rows and toolbar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local layout indices, starting at 1.
  public static final SparseIntArray layoutCodes = new SparseIntArray(7);

  static {
    layoutCodes.put(R.layout.fragment_mecha_profile, 1);
    layoutCodes.put(R.layout.fragment_mecha_user_info, 2);
    layoutCodes.put(R.layout.fragment_mecha_edit_user, 3);
    layoutCodes.put(R.layout.fragment_profile_modify_pwd, 4);
    layoutCodes.put(R.layout.global_toolbar, 5);
    layoutCodes.put(R.layout.view_user_data, 6);
    layoutCodes.put(R.layout.view_notification, 7);
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_mecha_profile_0".equals(tag)) {
            return new AccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_profile is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_mecha_user_info_0".equals(tag)) {
            return new ProfileInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_user_info is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_mecha_edit_user_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_edit_user is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_profile_modify_pwd_0".equals(tag)) {
            return new PasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_modify_pwd is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/global_toolbar_0".equals(tag)) {
            return new AppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for global_toolbar is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_user_data_0".equals(tag)) {
            return new ActionRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_data is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_notification_0".equals(tag)) {
            return new NotificationCountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_notification is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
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
    Integer tmpVal = ProfileLayoutTags.tagLayouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  public static class ProfileLayoutTags {
    public static final HashMap<String, Integer> tagLayouts;

    static {
      tagLayouts = new HashMap<String, Integer>(7);
      tagLayouts.put("layout/fragment_mecha_profile_0", R.layout.fragment_mecha_profile);
      tagLayouts.put("layout/fragment_mecha_user_info_0", R.layout.fragment_mecha_user_info);
      tagLayouts.put("layout/fragment_mecha_edit_user_0", R.layout.fragment_mecha_edit_user);
      tagLayouts.put("layout/fragment_profile_modify_pwd_0", R.layout.fragment_profile_modify_pwd);
      tagLayouts.put("layout/global_toolbar_0", R.layout.global_toolbar);
      tagLayouts.put("layout/view_user_data_0", R.layout.view_user_data);
      tagLayouts.put("layout/view_notification_0", R.layout.view_notification);
    }
  }
}
