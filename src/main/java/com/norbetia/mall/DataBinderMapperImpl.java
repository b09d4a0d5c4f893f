/*
 * Resolves views of eleven app layouts to their generated binding classes and maps tags and
 * variable ids back to names. getDataBinder turns a layout resource id into a dense constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view tag and builds the matching BindingImpl.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns the ids from BR back into names through InnerBrLookup.
 * collectDependencies returns the library mappers this one depends on.
 */
package com.norbetia.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbetia.mall.databinding.ActivityBindPhoneBindingImpl;
import com.norbetia.mall.databinding.ActivityForgetBindingImpl;
import com.norbetia.mall.databinding.ActivityInvitedBindingImpl;
import com.norbetia.mall.databinding.FragmentMsrpCanWithdrawalBindingImpl;
import com.norbetia.mall.databinding.IncludePasswordLoginBindingImpl;
import com.norbetia.mall.databinding.IncludePhoneLoginBindingImpl;
import com.norbetia.mall.databinding.IncludeWithdrawalBindingImpl;
import com.norbetia.mall.databinding.IncludeWithdrawalListBindingImpl;
import com.norbetia.mall.databinding.ItemProjectListBindingImpl;
import com.norbetia.mall.databinding.ItemUsedwebBindingImpl;
import com.norbetia.mall.databinding.ProjectFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense local numbers 1 to 11 used as switch cases; 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 1;

  private static final int LAYOUT_ACTIVITYFORGET = 2;

  private static final int LAYOUT_ACTIVITYINVITED = 3;

  private static final int LAYOUT_FRAGMENTMSRPCANWITHDRAWAL = 4;

  private static final int LAYOUT_INCLUDEPASSWORDLOGIN = 5;

  private static final int LAYOUT_INCLUDEPHONELOGIN = 6;

  private static final int LAYOUT_INCLUDEWITHDRAWAL = 7;

  private static final int LAYOUT_INCLUDEWITHDRAWALLIST = 8;

  private static final int LAYOUT_ITEMPROJECTLIST = 9;

  private static final int LAYOUT_ITEMUSEDWEB = 10;

  private static final int LAYOUT_PROJECTFRAGMENT = 11;

  /**
   * Maps R.layout ids, which are not contiguous, to the constants above; sized for its eleven
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each put pairs a resource id with its constant; a repeated resource id would replace the
    // earlier pairing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invited, LAYOUT_ACTIVITYINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msrp_can_withdrawal, LAYOUT_FRAGMENTMSRPCANWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_password_login, LAYOUT_INCLUDEPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_phone_login, LAYOUT_INCLUDEPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_withdrawal, LAYOUT_INCLUDEWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_withdrawal_list, LAYOUT_INCLUDEWITHDRAWALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_list, LAYOUT_ITEMPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_usedweb, LAYOUT_ITEMUSEDWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_fragment, LAYOUT_PROJECTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered here yields 0, so the guard below falls through to returning null; for
    // example R.layout.item_usedweb yields 10.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout root must carry the tag "layout/<name>_0"; a missing tag throws
      // RuntimeException, a different tag throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Tracing 10: the tag "layout/item_usedweb_0" matches its case and a new
      // ItemUsedwebBindingImpl is built over the view with the given component.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITED: {
          if ("layout/activity_invited_0".equals(tag)) {
            return new ActivityInvitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invited is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSRPCANWITHDRAWAL: {
          if ("layout/fragment_msrp_can_withdrawal_0".equals(tag)) {
            return new FragmentMsrpCanWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msrp_can_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPASSWORDLOGIN: {
          if ("layout/include_password_login_0".equals(tag)) {
            return new IncludePasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPHONELOGIN: {
          if ("layout/include_phone_login_0".equals(tag)) {
            return new IncludePhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWITHDRAWAL: {
          if ("layout/include_withdrawal_0".equals(tag)) {
            return new IncludeWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWITHDRAWALLIST: {
          if ("layout/include_withdrawal_list_0".equals(tag)) {
            return new IncludeWithdrawalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_withdrawal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTLIST: {
          if ("layout/item_project_list_0".equals(tag)) {
            return new ItemProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSEDWEB: {
          if ("layout/item_usedweb_0".equals(tag)) {
            return new ItemUsedwebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_usedweb is invalid. Received: " + tag);
        }
        // Adding a layout needs a new constant, an entry in both lookup tables and a case here
        // with its exact tag.
        case  LAYOUT_PROJECTFRAGMENT: {
          if ("layout/project_fragment_0".equals(tag)) {
            return new ProjectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  /**
   * For a null or empty array returns null; for a known layout it only checks that a tag is
   * present and throws if not, and it returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the remaining roots are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: an exact tag such as "layout/project_fragment_0" gives
   * R.layout.project_fragment, while null or an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id, for example 4 gives "viewModel"; SparseArray.get returns null
   * for an id outside 0 to 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns three mappers, from the data binding base adapters and the binding collection adapter
   * libraries, in that order; the capacity of 5 is only an initial size.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the array is filled only when convertBrIdToString first touches it;
   * entries must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemBean");
      sKeys.put(2, "itemData");
      sKeys.put(3, "listenner");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Same lazy holder pattern for the tag table; its keys must equal the tag strings tested in
   * getDataBinder, or getLayoutId and view binding disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_invited_0", R.layout.activity_invited);
      sKeys.put("layout/fragment_msrp_can_withdrawal_0", R.layout.fragment_msrp_can_withdrawal);
      sKeys.put("layout/include_password_login_0", R.layout.include_password_login);
      sKeys.put("layout/include_phone_login_0", R.layout.include_phone_login);
      sKeys.put("layout/include_withdrawal_0", R.layout.include_withdrawal);
      sKeys.put("layout/include_withdrawal_list_0", R.layout.include_withdrawal_list);
      sKeys.put("layout/item_project_list_0", R.layout.item_project_list);
      sKeys.put("layout/item_usedweb_0", R.layout.item_usedweb);
      sKeys.put("layout/project_fragment_0", R.layout.project_fragment);
    }
  }
}
