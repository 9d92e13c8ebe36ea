/*
 * Lets Android data binding turn views into generated binding objects for two carousel layouts.
 * getDataBinder maps a resource layout id to a local code through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag string before building CarouselBinding or CarouselImageBinding.
 * getLayoutId runs the reverse path, from tag to layout id, through LayoutTags, and
 * collectDependencies names the base adapters mapper as a dependency.
 */
package com.beltarex.ducklib.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.carousel.CarouselBinding;
import app.carousel.CarouselImageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {



  private static final int LAYOUT_FRAGMENTCAROUSEL = 3;

  private static final int LAYOUT_FRAGMENTCAROUSELIMAGE = 4;


  /**
   * SparseIntArray.get returns 0 for unknown keys, so the local codes must stay above zero for the
   * > 0 test in getDataBinder to tell known layouts from unknown ones.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carousel, LAYOUT_FRAGMENTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carousel_image, LAYOUT_FRAGMENTCAROUSELIMAGE);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list, so the base adapters mapper is reported as this mapper's only
    // dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: R.layout.fragment_carousel maps to 3, and a view tagged
    // "layout/fragment_carousel_0" yields a CarouselBinding; a layout missing from the table maps
    // to 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCAROUSEL: {
          // The tag must match exactly; any other non-null tag for a known layout throws
          // IllegalArgumentException instead of returning null.
          if("layout/fragment_carousel_0".equals(tag)) {
            return new CarouselBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAROUSELIMAGE: {
          if("layout/fragment_carousel_image_0".equals(tag)) {
            return new CarouselImageBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_carousel_image is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; after that, a known layout whose
    // first view has no tag throws, and every other case returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Unknown tags give 0, the same result as a null tag.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutTags {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/fragment_carousel_0", R.layout.fragment_carousel);
      tagToLayoutId.put("layout/fragment_carousel_image_0", R.layout.fragment_carousel_image);
    }
  }
}
