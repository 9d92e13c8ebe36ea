/*
 * Resolves binding classes for the auth package's fourteen layouts. It follows the same path: a
 * layout id becomes a local number through authLayoutIdLookup, the view tag is compared with
 * "layout/<name>_0", and the chosen binding is constructed. getLayoutId maps tag strings back to
 * layout ids through AuthLayoutTagLookup. collectDependencies names three mappers, fewer than the
 * app module lists. Thirteen binding classes come from app.binding and one, PasswordBinding, comes
 * from app.binding3.
 */
package com.beltarex.bravoto.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import app.binding.ActivityAuthBinding;
import app.binding.EmailFormBinding;
import app.binding.EmailScreenBinding;
import app.binding.FragmentMechaAutoLoginOtpBinding;
import app.binding.FragmentMechaCheckEmailBinding;
import app.binding.FragmentMechaLoginBinding;
import app.binding.FragmentMechaSignupProfileBinding;
import app.binding.NameScreenBinding;
import app.binding.PagerFragmentBinding;
import app.binding.PasswordFormBinding;
import app.binding3.PasswordBinding;
import app.binding.ProfileSetupBinding;
import app.binding.SignUpFormBinding;
import app.binding.TabsBinding;

import helpers.LayoutTagHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means updating, in step, a local constant, the authLayoutIdLookup put, a case in
 * getDataBinder and a tag entry in AuthLayoutTagLookup. The local numbers here reuse 1 to 14,
 * which are also used by the app module's mapper; they only need to be unique within this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 so that 0, which SparseIntArray.get returns for missing keys, can mean
   * "layout not owned by this mapper".
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_FRAGMENTMECHAAUTOLOGINOTP = 2;

  private static final int LAYOUT_FRAGMENTMECHACHECKEMAIL = 3;

  private static final int LAYOUT_FRAGMENTMECHALOGIN = 4;

  private static final int LAYOUT_FRAGMENTMECHALOGINEMAIL = 5;

  private static final int LAYOUT_FRAGMENTMECHALOGINOTP = 6;

  private static final int LAYOUT_FRAGMENTMECHALOGINPHONENUMBER = 7;

  private static final int LAYOUT_FRAGMENTMECHAMODIFYPWD = 8;

  private static final int LAYOUT_FRAGMENTMECHAREQUIREOTP = 9;

  private static final int LAYOUT_FRAGMENTMECHAREQUIREOTPEMAIL = 10;

  private static final int LAYOUT_FRAGMENTMECHAREQUIREOTPPHONENUMBER = 11;

  private static final int LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALS = 12;

  private static final int LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALSEMAIL = 13;

  private static final int LAYOUT_FRAGMENTMECHASIGNUPPROFILE = 14;

  /**
   * Layout resource id to local number, filled by the static block below. The capacity of 14
   * equals the fourteen puts.
   */
  public static final SparseIntArray authLayoutIdLookup = new SparseIntArray(14);

  static {
    authLayoutIdLookup.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    authLayoutIdLookup.put(R.layout.fragment_mecha_auto_login_otp, LAYOUT_FRAGMENTMECHAAUTOLOGINOTP);
    authLayoutIdLookup.put(R.layout.fragment_mecha_check_email, LAYOUT_FRAGMENTMECHACHECKEMAIL);
    authLayoutIdLookup.put(R.layout.fragment_mecha_login, LAYOUT_FRAGMENTMECHALOGIN);
    authLayoutIdLookup.put(R.layout.fragment_mecha_login_email, LAYOUT_FRAGMENTMECHALOGINEMAIL);
    authLayoutIdLookup.put(R.layout.fragment_mecha_login_otp, LAYOUT_FRAGMENTMECHALOGINOTP);
    authLayoutIdLookup.put(R.layout.fragment_mecha_login_phone_number, LAYOUT_FRAGMENTMECHALOGINPHONENUMBER);
    authLayoutIdLookup.put(R.layout.fragment_mecha_modify_pwd, LAYOUT_FRAGMENTMECHAMODIFYPWD);
    authLayoutIdLookup.put(R.layout.fragment_mecha_require_otp, LAYOUT_FRAGMENTMECHAREQUIREOTP);
    authLayoutIdLookup.put(R.layout.fragment_mecha_require_otp_email, LAYOUT_FRAGMENTMECHAREQUIREOTPEMAIL);
    authLayoutIdLookup.put(R.layout.fragment_mecha_require_otp_phone_number, LAYOUT_FRAGMENTMECHAREQUIREOTPPHONENUMBER);
    authLayoutIdLookup.put(R.layout.fragment_mecha_signup_credentials, LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALS);
    authLayoutIdLookup.put(R.layout.fragment_mecha_signup_credentials_email, LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALSEMAIL);
    authLayoutIdLookup.put(R.layout.fragment_mecha_signup_profile, LAYOUT_FRAGMENTMECHASIGNUPPROFILE);
  }


  @Override
  public String convertBrIdToString(int localId) {
    // This module's mapper supplies no names for BR ids.
    return null;
  }
  /**
   * Returns three mappers: the base adapters library, the shared base library and the commons
   * package. The capacity of 3 matches the adds, and a new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
    result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
    return result;
  }

  /**
   * For example, R.layout.fragment_mecha_modify_pwd gives local 8, the tag must be exactly
   * "layout/fragment_mecha_modify_pwd_0", and a PasswordBinding is returned. Any layout id missing
   * from authLayoutIdLookup gives 0 and ends at the final return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = authLayoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for owned layouts. A view without a tag fails with a
      // RuntimeException before the switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns its binding or throws IllegalArgumentException with the layout name and
      // the received tag, so none falls through. Binding names differ from layout names; for
      // example, fragment_mecha_login_otp yields ProfileSetupBinding and
      // fragment_mecha_require_otp yields TabsBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAAUTOLOGINOTP: {
          if ("layout/fragment_mecha_auto_login_otp_0".equals(tag)) {
            return new FragmentMechaAutoLoginOtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_auto_login_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHACHECKEMAIL: {
          if ("layout/fragment_mecha_check_email_0".equals(tag)) {
            return new FragmentMechaCheckEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_check_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHALOGIN: {
          if ("layout/fragment_mecha_login_0".equals(tag)) {
            return new FragmentMechaLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHALOGINEMAIL: {
          if ("layout/fragment_mecha_login_email_0".equals(tag)) {
            return new EmailFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHALOGINOTP: {
          if ("layout/fragment_mecha_login_otp_0".equals(tag)) {
            return new ProfileSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_login_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHALOGINPHONENUMBER: {
          if ("layout/fragment_mecha_login_phone_number_0".equals(tag)) {
            return new PasswordFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_login_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAMODIFYPWD: {
          if ("layout/fragment_mecha_modify_pwd_0".equals(tag)) {
            // ModifyPwdFragment (profile) inflates this layout as app.binding3.AbstractPasswordBinding.
            return new PasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAREQUIREOTP: {
          if ("layout/fragment_mecha_require_otp_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_require_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAREQUIREOTPEMAIL: {
          if ("layout/fragment_mecha_require_otp_email_0".equals(tag)) {
            return new EmailScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_require_otp_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHAREQUIREOTPPHONENUMBER: {
          if ("layout/fragment_mecha_require_otp_phone_number_0".equals(tag)) {
            return new NameScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_require_otp_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALS: {
          if ("layout/fragment_mecha_signup_credentials_0".equals(tag)) {
            return new PagerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_signup_credentials is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHASIGNUPCREDENTIALSEMAIL: {
          if ("layout/fragment_mecha_signup_credentials_email_0".equals(tag)) {
            return new SignUpFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_signup_credentials_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMECHASIGNUPPROFILE: {
          if ("layout/fragment_mecha_signup_profile_0".equals(tag)) {
            return new FragmentMechaSignupProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mecha_signup_profile is invalid. Received: " + tag);
        }
      }
    }
    // Only unowned layout ids reach this line, since each of the local numbers 1 to 14 has a case
    // that returns or throws.
    return null;
  }

  /**
   * Multi-root overload: the tag is taken from views[0] alone, and a null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = authLayoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases in the switch, an owned layout with a tagged first view returns null, while
      // an untagged first view still triggers the RuntimeException above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Gives 0 for a null tag and for any tag not in authTagToLayoutId. For example,
   * "layout/activity_auth_0" gives R.layout.activity_auth.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = AuthLayoutTagLookup.authTagToLayoutId.get(tag);
    // The null check comes before the value is unboxed to int, which avoids a NullPointerException
    // for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags back to their layout resource ids.
  public static class AuthLayoutTagLookup {
    /**
     * Tag string to layout id, using the same strings that getDataBinder matches. The two must
     * change together, or getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> authTagToLayoutId = new HashMap<String, Integer>(14);

    static {
      // Each call is passed a layout id, the map, its tag, then three more id/tag pairs, so the
      // three calls cover twelve layouts.
      LayoutTagHelper.putLayoutTags(R.layout.activity_auth, authTagToLayoutId, "layout/activity_auth_0", R.layout.fragment_mecha_auto_login_otp, "layout/fragment_mecha_auto_login_otp_0", R.layout.fragment_mecha_check_email, "layout/fragment_mecha_check_email_0", R.layout.fragment_mecha_login, "layout/fragment_mecha_login_0");
      LayoutTagHelper.putLayoutTags(R.layout.fragment_mecha_login_email, authTagToLayoutId, "layout/fragment_mecha_login_email_0", R.layout.fragment_mecha_login_otp, "layout/fragment_mecha_login_otp_0", R.layout.fragment_mecha_login_phone_number, "layout/fragment_mecha_login_phone_number_0", R.layout.fragment_mecha_modify_pwd, "layout/fragment_mecha_modify_pwd_0");
      LayoutTagHelper.putLayoutTags(R.layout.fragment_mecha_require_otp, authTagToLayoutId, "layout/fragment_mecha_require_otp_0", R.layout.fragment_mecha_require_otp_email, "layout/fragment_mecha_require_otp_email_0", R.layout.fragment_mecha_require_otp_phone_number, "layout/fragment_mecha_require_otp_phone_number_0", R.layout.fragment_mecha_signup_credentials, "layout/fragment_mecha_signup_credentials_0");
      // The remaining two layouts do not make a group of four and are put directly, with the tag
      // as key and the layout id as value.
      authTagToLayoutId.put("layout/fragment_mecha_signup_credentials_email_0", R.layout.fragment_mecha_signup_credentials_email);
      authTagToLayoutId.put("layout/fragment_mecha_signup_profile_0", R.layout.fragment_mecha_signup_profile);
    }
  }
}
