/*
 * Resolves data binding requests for the three onboarding layouts: the onboarding activity, its
 * fragment and a child fragment. A layout id is mapped through layoutCodes to a local index, the
 * view's tag must equal the layout's tag string, and the matching onboarding binding is built.
 * getLayoutId looks tags up in OnboardingLayoutTags to return resource ids. collectDependencies
 * lists four other mappers, including the auth and commons mappers, which this class does not
 * consult itself.
 */
package com.beltarex.bravoto.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import onboardingbinding.ActivityOnboardingBinding;
import onboardingbinding.FragmentMechaOnboardingBinding;
import onboardingbinding.FragmentMechaOnboardingChildBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    // Local indices 1 to 3 pair with the switch cases in getDataBinder; an id missing from this
    // table reads back as 0 and is ignored.
    layoutCodes.put(R.layout.activity_onboarding, 1);
    layoutCodes.put(R.layout.fragment_mecha_onboarding, 2);
    layoutCodes.put(R.layout.fragment_mecha_onboarding_child, 3);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers are added, matching the capacity, and the list includes an auth mapper that the
    // other modules here do not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.auth.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_mecha_onboarding_child gives 3 and reaches
    // FragmentMechaOnboardingChildBinding, while a layout id owned by another mapper gives 0 and
    // returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so a known layout with no tag always throws
      // RuntimeException, and a tag naming a different layout throws IllegalArgumentException in
      // its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_mecha_onboarding_0".equals(tag)) {
            return new FragmentMechaOnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_onboarding is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_mecha_onboarding_child_0".equals(tag)) {
            return new FragmentMechaOnboardingChildBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_onboarding_child is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array is answered with null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested for null; the method returns null for every layout id.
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
    Integer tmpVal = OnboardingLayoutTags.tagLayouts.get(tag);
    // An unknown tag returns 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to layout resource ids.
  public static class OnboardingLayoutTags {
    public static final HashMap<String, Integer> tagLayouts;

    static {
      // The tag strings here are the ones getDataBinder compares against, and the values are the
      // layoutCodes keys, so all three places must change together.
      tagLayouts = new HashMap<String, Integer>(3);
      tagLayouts.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      tagLayouts.put("layout/fragment_mecha_onboarding_0", R.layout.fragment_mecha_onboarding);
      tagLayouts.put("layout/fragment_mecha_onboarding_child_0", R.layout.fragment_mecha_onboarding_child);
    }
  }
}
