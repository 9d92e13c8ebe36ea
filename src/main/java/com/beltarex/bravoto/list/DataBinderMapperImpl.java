/*
 * Resolves data binding requests for eight list-screen layouts, covering the detail, list and
 * filter screens and several row types. A layout resource id is translated through layoutCodes to
 * a local index. A switch on that index checks the view's tag and picks the binding class.
 * getLayoutId does the reverse lookup from tag string to resource id through ListLayoutTags.
 * collectDependencies names three other mappers, including the commons one, whose layouts this
 * class does not handle itself.
 */
package com.beltarex.bravoto.list;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.LinkDetailBinding;
import binding.SearchResultsBinding;
import binding.ItemCardBinding;
import binding.ItemTextBinding;
import binding.ChipBinding;
import binding.ItemFavoriteBinding;
import binding.LinkItemBinding;
import binding.FilterListBinding;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the list module's eight layouts. The list's filter screen and rows
 * have their own layouts (fragment_mecha_list_filter_tags, list_item_list_filters_tag), since the
 * dogs module maps the shared names first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    // Each value here must equal a case label in getDataBinder's switch, or that layout silently
    // falls through to null. The values used are 1, 2 and 4 through 9; none is 0, which
    // SparseIntArray.get returns for missing keys.
    layoutCodes.put(R.layout.fragment_mecha_content_detail, 1);
    layoutCodes.put(R.layout.fragment_mecha_list_filter_tags, 2);
    layoutCodes.put(R.layout.fragment_mecha_list, 4);
    layoutCodes.put(R.layout.list_item_content_layout_card, 5);
    layoutCodes.put(R.layout.list_item_content_layout_two_lines, 6);
    layoutCodes.put(R.layout.list_item_content_tag, 7);
    layoutCodes.put(R.layout.list_item_list_filters_tag, 8);
    layoutCodes.put(R.layout.list_item_link, 9);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers are added below, matching the initial capacity, and the commons mapper is
    // among them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.list_item_link gives 9 here, while a layout id not in the table gives
    // 0 and leads straight to the final null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before the switch, so a null tag on a known layout throws
      // RuntimeException, while a wrong non-null tag throws IllegalArgumentException inside the
      // matching case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_mecha_content_detail_0".equals(tag)) {
            return new LinkDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_content_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_mecha_list_filter_tags_0".equals(tag)) {
            return new FilterListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_list_filter_tags is invalid. Received: " + tag);
        }
        // Local index 4 maps the fragment_mecha_list layout to SearchResultsBinding; no layout is
        // assigned index 3, so no case exists for it.
        case  4: {
          if ("layout/fragment_mecha_list_0".equals(tag)) {
            return new SearchResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_list is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/list_item_content_layout_card_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_content_layout_card is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/list_item_content_layout_two_lines_0".equals(tag)) {
            return new ItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_content_layout_two_lines is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/list_item_content_tag_0".equals(tag)) {
            return new ChipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_content_tag is invalid. Received: " + tag);
        }
        case  8: {
          // The list_item_list_filters_tag layout is bound with ItemFavoriteBinding, so the
          // binding class name does not follow the layout name here.
          if ("layout/list_item_list_filters_tag_0".equals(tag)) {
            return new ItemFavoriteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_list_filters_tag is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/list_item_link_0".equals(tag)) {
            return new LinkItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_link is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built for any layout id; the
      // method ends in null either way.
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
    Integer tmpVal = ListLayoutTags.tagLayouts.get(tag);
    // A tag not in ListLayoutTags, such as one belonging to another module's layout, yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  public static class ListLayoutTags {
    public static final HashMap<String, Integer> tagLayouts;

    static {
      // The keys are the tag strings tested in getDataBinder, and the values are the same resource
      // ids used as keys in layoutCodes, so the two tables must be kept in step when a layout is
      // added.
      tagLayouts = new HashMap<String, Integer>(8);
      tagLayouts.put("layout/fragment_mecha_content_detail_0", R.layout.fragment_mecha_content_detail);
      tagLayouts.put("layout/fragment_mecha_list_filter_tags_0", R.layout.fragment_mecha_list_filter_tags);
      tagLayouts.put("layout/fragment_mecha_list_0", R.layout.fragment_mecha_list);
      tagLayouts.put("layout/list_item_content_layout_card_0", R.layout.list_item_content_layout_card);
      tagLayouts.put("layout/list_item_content_layout_two_lines_0", R.layout.list_item_content_layout_two_lines);
      tagLayouts.put("layout/list_item_content_tag_0", R.layout.list_item_content_tag);
      tagLayouts.put("layout/list_item_list_filters_tag_0", R.layout.list_item_list_filters_tag);
      tagLayouts.put("layout/list_item_link_0", R.layout.list_item_link);
    }
  }
}
