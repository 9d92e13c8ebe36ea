/*
 * Resolves data binding classes for the app module's fifteen layouts. A layout resource id is
 * first translated through mainLayoutIdLookup into a small local number. The view's tag is then
 * checked against the expected "layout/<name>_0" string, and the matching binding class is built
 * around the view. getLayoutId runs the other way, from tag string to layout resource id, through
 * the map in LayoutTagLookup. collectDependencies hands the data binding library the mappers of
 * the other packages and libraries this one relies on.
 */
package com.beltarex.bravoto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.AddReportBinding;
import app.binding2.CardItemBinding;
import app.binding2.ChildContainerBinding;
import app.binding2.ClickableBinding;
import app.binding2.DogBannerBindingImpl;
import app.binding2.DogDetailBinding3;
import app.binding2.DogDetailBindingImpl;
import app.binding2.DogDetailInfoBinding;
import app.binding2.ImageLabelBinding;
import app.binding2.ItemCardBinding;
import app.binding2.MainContainerBinding;
import app.binding2.PositionDateBinding;
import app.binding2.ReportFoundBinding;
import app.binding2.ReportsFragmentBinding;
import app.binding2.TextInputTabsBinding;

import helpers.LayoutTagHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here needs four matching entries kept in step: a local constant, a put into
 * mainLayoutIdLookup, a case in getDataBinder, and a tag entry in LayoutTagLookup. If the tag
 * entry is missing, getLayoutId returns 0 for that layout even though getDataBinder still accepts
 * it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not a layout of this mapper". Each number must be distinct, since it
   * alone selects the switch case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ADDPICBUTTONITEM = 2;

  private static final int LAYOUT_ADDPICITEM = 3;

  private static final int LAYOUT_FRAGMENTMAIN = 4;

  private static final int LAYOUT_FRAGMENTMECHAADDREPORT = 5;

  private static final int LAYOUT_FRAGMENTMECHAFILTERSREPORT = 6;

  private static final int LAYOUT_FRAGMENTMECHAREPORTS = 7;

  private static final int LAYOUT_FRAGMENTMECHAREPORTSCONTAINER = 8;

  private static final int LAYOUT_FRAGMENTNEEWAPPREPORTIMAGE = 9;

  private static final int LAYOUT_FRAGMENTNEEWAPPREPORTMISSINGDETAILS = 10;

  private static final int LAYOUT_FRAGMENTSCAN = 11;

  private static final int LAYOUT_NEEWAPPREPORTASFOUNDFRAGMENT = 12;

  private static final int LAYOUT_NEEWAPPREPORTFOUNDDETAILSFRAGMENT = 13;

  private static final int LAYOUT_REPORTDOGINFOITEM = 14;

  private static final int LAYOUT_REPORTITEMLAYOUT = 15;

  /**
   * Keyed by layout resource id and valued by local number. The initial capacity of 15 matches the
   * fifteen puts in the static block below.
   */
  public static final SparseIntArray mainLayoutIdLookup = new SparseIntArray(15);

  static {
    // The static initializer fills the table when the class is initialized, so every entry is
    // present before any getDataBinder call on this class.
    mainLayoutIdLookup.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    mainLayoutIdLookup.put(R.layout.add_pic_button_item, LAYOUT_ADDPICBUTTONITEM);
    mainLayoutIdLookup.put(R.layout.add_pic_item, LAYOUT_ADDPICITEM);
    mainLayoutIdLookup.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    mainLayoutIdLookup.put(R.layout.fragment_mecha_add_report, LAYOUT_FRAGMENTMECHAADDREPORT);
    mainLayoutIdLookup.put(R.layout.fragment_mecha_filters_report, LAYOUT_FRAGMENTMECHAFILTERSREPORT);
    mainLayoutIdLookup.put(R.layout.fragment_mecha_reports, LAYOUT_FRAGMENTMECHAREPORTS);
    mainLayoutIdLookup.put(R.layout.fragment_mecha_reports_container, LAYOUT_FRAGMENTMECHAREPORTSCONTAINER);
    mainLayoutIdLookup.put(R.layout.fragment_neew_app_report_image, LAYOUT_FRAGMENTNEEWAPPREPORTIMAGE);
    mainLayoutIdLookup.put(R.layout.fragment_neew_app_report_missing_details, LAYOUT_FRAGMENTNEEWAPPREPORTMISSINGDETAILS);
    mainLayoutIdLookup.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    mainLayoutIdLookup.put(R.layout.neew_app_report_as_found_fragment, LAYOUT_NEEWAPPREPORTASFOUNDFRAGMENT);
    mainLayoutIdLookup.put(R.layout.neew_app_report_found_details_fragment, LAYOUT_NEEWAPPREPORTFOUNDDETAILSFRAGMENT);
    mainLayoutIdLookup.put(R.layout.report_dog_info_item, LAYOUT_REPORTDOGINFOITEM);
    mainLayoutIdLookup.put(R.layout.report_item_layout, LAYOUT_REPORTITEMLAYOUT);
  }


  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }
  /**
   * Builds a new list on each call with nine mappers: the base adapters library, a shared base
   * library and seven other com.beltarex.bravoto packages. The capacity of 9 equals the number of
   * adds, and the list keeps the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.auth.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.dogs.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.list.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.notifications.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.onboarding.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.profile.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.fragment_scan maps to local
   * 11, the tag must then equal "layout/fragment_scan_0", and a DogBannerBindingImpl is returned.
   * An unknown layout id yields 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = mainLayoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. A null tag is rejected with
      // a RuntimeException before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag. A tag from another layout, or any non-String
      // object, fails equals and raises IllegalArgumentException naming the layout and the tag
      // received. The binding class is fixed per case and does not follow from the layout name;
      // for example, activity_main yields MainContainerBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPICBUTTONITEM: {
          if ("layout/add_pic_button_item_0".equals(tag)) {
            return new ClickableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_pic_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPICITEM: {
          if ("layout/add_pic_item_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_pic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new ChildContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAADDREPORT: {
          if ("layout/fragment_mecha_add_report_0".equals(tag)) {
            return new AddReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_add_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAFILTERSREPORT: {
          if ("layout/fragment_mecha_filters_report_0".equals(tag)) {
            return new PositionDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_filters_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAREPORTS: {
          if ("layout/fragment_mecha_reports_0".equals(tag)) {
            return new ReportsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAREPORTSCONTAINER: {
          if ("layout/fragment_mecha_reports_container_0".equals(tag)) {
            return new TextInputTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_reports_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEEWAPPREPORTIMAGE: {
          if ("layout/fragment_neew_app_report_image_0".equals(tag)) {
            return new ImageLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neew_app_report_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEEWAPPREPORTMISSINGDETAILS: {
          if ("layout/fragment_neew_app_report_missing_details_0".equals(tag)) {
            return new DogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neew_app_report_missing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new DogBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_NEEWAPPREPORTASFOUNDFRAGMENT: {
          if ("layout/neew_app_report_as_found_fragment_0".equals(tag)) {
            return new ReportFoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for neew_app_report_as_found_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEEWAPPREPORTFOUNDDETAILSFRAGMENT: {
          if ("layout/neew_app_report_found_details_fragment_0".equals(tag)) {
            return new DogDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for neew_app_report_found_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTDOGINFOITEM: {
          if ("layout/report_dog_info_item_0".equals(tag)) {
            return new DogDetailInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dog_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTITEMLAYOUT: {
          if ("layout/report_item_layout_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in mainLayoutIdLookup, because every local number from 1 to
    // 15 has a case that either returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is several views; only views[0] supplies the tag. A null or
   * empty array returns null at once, before the lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = mainLayoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no case. So for a known layout whose first view has a tag, nothing
      // matches and the method returns null; an untagged first view still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns 0 both for a null tag and for a tag not in the map, so 0 stands for "unknown" here, in
   * line with the 0 that SparseIntArray uses. For example, "layout/report_item_layout_0" gives
   * R.layout.report_item_layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutTagLookup.mainTagToLayoutId.get(tag);
    // tmpVal is null-checked before it is returned as an int, because auto-unboxing a null Integer
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags back to their layout resource ids.
  public static class LayoutTagLookup {
    /**
     * Keyed by the same tag strings that getDataBinder compares against. If a tag is changed in
     * one place but not the other, getLayoutId and getDataBinder stop agreeing about that layout.
     */
    public static final HashMap<String, Integer> mainTagToLayoutId = new HashMap<String, Integer>(15);

    static {
      // Each putLayoutTags call is passed the first layout id, then the target map, then that
      // layout's tag, followed by three more id/tag pairs. That is four layouts per call, so the
      // three calls cover twelve of the fifteen.
      LayoutTagHelper.putLayoutTags(R.layout.activity_main, mainTagToLayoutId, "layout/activity_main_0", R.layout.add_pic_button_item, "layout/add_pic_button_item_0", R.layout.add_pic_item, "layout/add_pic_item_0", R.layout.fragment_main, "layout/fragment_main_0");
      LayoutTagHelper.putLayoutTags(R.layout.fragment_mecha_add_report, mainTagToLayoutId, "layout/fragment_mecha_add_report_0", R.layout.fragment_mecha_filters_report, "layout/fragment_mecha_filters_report_0", R.layout.fragment_mecha_reports, "layout/fragment_mecha_reports_0", R.layout.fragment_mecha_reports_container, "layout/fragment_mecha_reports_container_0");
      LayoutTagHelper.putLayoutTags(R.layout.fragment_neew_app_report_image, mainTagToLayoutId, "layout/fragment_neew_app_report_image_0", R.layout.fragment_neew_app_report_missing_details, "layout/fragment_neew_app_report_missing_details_0", R.layout.fragment_scan, "layout/fragment_scan_0", R.layout.neew_app_report_as_found_fragment, "layout/neew_app_report_as_found_fragment_0");
      // The last three layouts do not fill a group of four, so they are put into the map directly,
      // with the tag as key and the layout id as value.
      mainTagToLayoutId.put("layout/neew_app_report_found_details_fragment_0", R.layout.neew_app_report_found_details_fragment);
      mainTagToLayoutId.put("layout/report_dog_info_item_0", R.layout.report_dog_info_item);
      mainTagToLayoutId.put("layout/report_item_layout_0", R.layout.report_item_layout);
    }
  }
}
