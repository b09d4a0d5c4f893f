/*
 * Holds typed references to the background image, tab strip, title bar and pager of the
 * activity_collage_discount layout, so callers need not look each one up. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id, stops at the first one
 * that is absent, and builds the holder only when all four are present. bind can also be used on a
 * tree that was inflated elsewhere.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;

public final class ActivityCollageDiscountBinding implements ViewBinding {
  /**
   * This is the view handed to bind, stored as a FrameLayout because bind casts it; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutBg;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final com.norbetia.mall.widget.TitleView titleView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCollageDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutBg, @NonNull MyTabLayout tabLayout,
      @NonNull com.norbetia.mall.widget.TitleView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollageDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollageDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collage_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollageDiscountBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutBg;
      ImageView layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.norbetia.mall.widget.TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ActivityCollageDiscountBinding((FrameLayout) rootView, layoutBg, tabLayout,
          titleView, viewPager);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, a missing tabLayout gives a message ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
