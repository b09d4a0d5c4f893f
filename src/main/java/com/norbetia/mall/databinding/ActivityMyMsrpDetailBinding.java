/*
 * Binds the MSRP detail screen, a RelativeLayout root with a tab layout, a title view and a view
 * pager. Both inflate overloads route the tree to bind, which finds tabLayout, titleView and
 * viewPager in that order and throws naming the first that is absent.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;
import com.norbetia.mall.widget.TitleView;

public final class ActivityMyMsrpDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyMsrpDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTabLayout tabLayout, @NonNull TitleView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMsrpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMsrpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, and it receives the root before bind
    // checks it.
    View root = inflater.inflate(R.layout.activity_my_msrp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMsrpDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the shared error path after the block can name the
    // one that failed.
    missingId: {
      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // Example: a layout with tabLayout and titleView but no viewPager reaches this check,
      // breaks, and reports id/viewPager.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyMsrpDetailBinding((RelativeLayout) rootView, tabLayout, titleView,
          viewPager);
    }
    // Only reached via break; getResourceName turns the int id back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
