/*
 * Keeps typed references to every tracked view of the life-search screen so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which can also be given an already inflated tree;
 * bind resolves each required child by id in a fixed order and aborts on the first absent one,
 * otherwise returning a holder whose fields are all set and final.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.ClearEditText;
import com.norbetia.mall.widget.MyTabLayout;

public final class ActivityLifeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvSearchTip;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLifeSearchBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etSearch,
      @NonNull ImageView iconBack, @NonNull ImageView iconSearch, @NonNull LinearLayout layout,
      @NonNull RecyclerView rvSearchTip, @NonNull MyTabLayout tabLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconBack = iconBack;
    this.iconSearch = iconSearch;
    // Receives the same object as rootView, because bind passes the cast root for both arguments.
    this.layout = layout;
    this.rvSearchTip = rvSearchTip;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent serves only to build layout params and the
    // explicit addView below does any attaching; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_life_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, once a null result breaks out of the block, it still
    // names the view that was not found.
    missingId: {
      id = R.id.etSearch;
      ClearEditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = rootView.findViewById(R.id.iconBack);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = rootView.findViewById(R.id.iconSearch);
      if (iconSearch == null) {
        break missingId;
      }

      // The root is the layout view itself and is cast rather than searched; a root that is not a
      // LinearLayout throws ClassCastException here, before rvSearchTip is looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rvSearchTip;
      RecyclerView rvSearchTip = rootView.findViewById(R.id.rvSearchTip);
      if (rvSearchTip == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(R.id.tvSearch);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLifeSearchBinding((LinearLayout) rootView, etSearch, iconBack, iconSearch,
          layout, rvSearchTip, tabLayout, titleLayout, tvSearch, viewPager);
    }
    // getResourceName expands the int id to its full type/entry name, so a layout lacking tvSearch
    // yields a message ending in id/tvSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
