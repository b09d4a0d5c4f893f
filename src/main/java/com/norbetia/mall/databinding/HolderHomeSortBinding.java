/*
 * Wraps an inflated holder_home_sort layout: a LinearLayout root holding a tab layout, a
 * ViewPager, a RelativeLayout and a plain View. Inflate builds the tree and passes it to bind.
 * Bind checks the four children in declaration order and constructs the object only if all four
 * exist. The first absent child ends binding with a NullPointerException naming its id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;

public final class HolderHomeSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final MyTabLayout sortTabLayout;

  @NonNull
  public final ViewPager vpSortDetail;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check.
   */
  private HolderHomeSortBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlIndicator, @NonNull MyTabLayout sortTabLayout,
      @NonNull ViewPager vpSortDetail) {
    this.rootView = rootView;
    this.line = line;
    this.rlIndicator = rlIndicator;
    this.sortTabLayout = sortTabLayout;
    this.vpSortDetail = vpSortDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_home_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeSortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; for example, if sortTabLayout is absent, line and
    // rlIndicator have already been found, vpSortDetail is never searched, and the message names
    // sortTabLayout.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rlIndicator;
      RelativeLayout rlIndicator = rootView.findViewById(id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.sortTabLayout;
      MyTabLayout sortTabLayout = rootView.findViewById(id);
      if (sortTabLayout == null) {
        break missingId;
      }

      id = R.id.vpSortDetail;
      ViewPager vpSortDetail = rootView.findViewById(id);
      if (vpSortDetail == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the root to be a
      // LinearLayout.
      return new HolderHomeSortBinding((LinearLayout) rootView, line, rlIndicator, sortTabLayout,
          vpSortDetail);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
