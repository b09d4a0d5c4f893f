/*
 * Binds activity_circle, whose LinearLayout root holds a tab layout, a view pager and an included
 * title layout. bind looks the three up in order and wraps the included title view in its own
 * IncludeSearchTitleLayoutBinding, so callers reach that layout's children through titleLayout
 * rather than directly.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;

public final class ActivityCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final IncludeSearchTitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCircleBinding(@NonNull LinearLayout rootView, @NonNull MyTabLayout tabLayout,
      @NonNull IncludeSearchTitleLayoutBinding titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when requested; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view is found by its own id and passed to the nested binding's bind before
      // viewPager is checked, so a failure inside that call surfaces before a missing viewPager
      // would be reported.
      IncludeSearchTitleLayoutBinding binding_titleLayout = IncludeSearchTitleLayoutBinding.bind(titleLayout);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three lookups pass.
      return new ActivityCircleBinding((LinearLayout) rootView, tabLayout, binding_titleLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
