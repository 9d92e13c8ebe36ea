/*
 * Turns data binding requests for the loading-row layout into binding objects. getDataBinder maps
 * a layout resource id through layoutCodes to a local index. It checks that the inflated view
 * carries the expected tag string and builds a ListItemLoadingBinding. getLayoutId goes the other
 * way, from a tag string to a resource id, through CommonsLayoutTags. collectDependencies lists
 * two further mappers alongside this one.
 */
package com.beltarex.bravoto.commons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.text.ListItemLoadingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    // Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
    // getDataBinder reads 0 as a layout this mapper does not handle.
    layoutCodes.put(R.layout.list_item_loading, 1);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, and each call creates fresh
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout id from another module yields 0 here, so the method skips the tag check and returns
    // null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag string is accepted; any other non-null tag throws, so a view
          // inflated from a different layout cannot be bound by mistake.
          if ("layout/list_item_loading_0".equals(tag)) {
            return new ListItemLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading is invalid. Received: " + tag);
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
      // Only the first view's tag is inspected, and the method returns null whether or not the
      // layout id is known here.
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
    Integer tmpVal = CommonsLayoutTags.tagLayouts.get(tag);
    // An unknown tag maps to 0, the same value returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  public static class CommonsLayoutTags {
    public static final HashMap<String, Integer> tagLayouts;

    static {
      tagLayouts = new HashMap<String, Integer>(1);
      tagLayouts.put("layout/list_item_loading_0", R.layout.list_item_loading);
    }
  }
}
