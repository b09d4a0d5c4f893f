/*
 * Gives typed access to the views of the fans screen layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each of the six required views by id and builds the
 * binding only when all of them are found; otherwise it throws. The binding keeps nothing but
 * final references into that one tree, so it stays usable only while that tree is.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;

/**
 * Holds the views of activity_fans: the three fan counts over the tab strip and its pager.
 */
public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.norbetia.mall.widget.MyTabLayout tabLayout;

  @NonNull
  public final TextView tvCommonFans;

  @NonNull
  public final TextView tvTotalFans;

  @NonNull
  public final TextView tvVipFans;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance, and each field it receives has already
   * been checked for null.
   */
  private ActivityFansBinding(@NonNull LinearLayout rootView,
      @NonNull com.norbetia.mall.widget.MyTabLayout tabLayout, @NonNull TextView tvCommonFans,
      @NonNull TextView tvTotalFans, @NonNull TextView tvVipFans, @NonNull TextView tvVipText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvCommonFans = tvCommonFans;
    this.tvTotalFans = tvTotalFans;
    this.tvVipFans = tvVipFans;
    this.tvVipText = tvVipText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root layout params built for that
    // parent. inflate then returns the inflated layout itself rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_fans, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      com.norbetia.mall.widget.MyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCommonFans;
      TextView tvCommonFans = rootView.findViewById(id);
      if (tvCommonFans == null) {
        break missingId;
      }

      id = R.id.tvTotalFans;
      TextView tvTotalFans = rootView.findViewById(id);
      if (tvTotalFans == null) {
        break missingId;
      }

      id = R.id.tvVipFans;
      TextView tvVipFans = rootView.findViewById(id);
      if (tvVipFans == null) {
        break missingId;
      }

      id = R.id.tvVipText;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFansBinding((LinearLayout) rootView, tabLayout, tvCommonFans, tvTotalFans,
          tvVipFans, tvVipText, viewPager);
    }
    // Example: if only viewPager is absent, id still holds R.id.viewPager, so the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
