/*
 * Wraps the views of the home_fragment layout in typed final fields so callers avoid repeated
 * lookups. Every instance comes through bind: the inflate overloads inflate the layout and pass
 * its root there, and bind looks up each required child by id, casts the root, and hands
 * everything to the private constructor. A null lookup aborts with an exception naming the missing
 * resource, so a binding exists only when all of its views were found.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.MyTabLayout;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot; bind also passes this same instance as the public rootView field, so both names
   * refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView bgTopColor;

  @NonNull
  public final ImageView bgTopColorBottom;

  @NonNull
  public final ImageView bgTopImageFromUrl;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout homeHeadLayout;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so instances come only from bind, which has already checked each view; the arguments
   * are stored without further checks.
   */
  private HomeFragmentBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView bgTopColor,
      @NonNull ImageView bgTopColorBottom, @NonNull ImageView bgTopImageFromUrl,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout homeHeadLayout,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgMessage,
      @NonNull RelativeLayout messageLayout, @NonNull TextView redDot,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout searchLayout,
      @NonNull MyTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.bgTopColor = bgTopColor;
    this.bgTopColorBottom = bgTopColorBottom;
    this.bgTopImageFromUrl = bgTopImageFromUrl;
    this.bottomLayout = bottomLayout;
    this.homeHeadLayout = homeHeadLayout;
    this.imgLanguage = imgLanguage;
    this.imgMessage = imgMessage;
    this.messageLayout = messageLayout;
    this.redDot = redDot;
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: parent still supplies the root's layout
    // params, inflate returns the layout root instead of the parent, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants and returns the first match, so with
   * duplicate ids the first view found is bound.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the failing id; if bgTopColor
      // is found but bgTopColorBottom is not, the message names bgTopColorBottom.
      id = R.id.bgTopColor;
      ImageView bgTopColor = rootView.findViewById(id);
      if (bgTopColor == null) {
        break missingId;
      }

      id = R.id.bgTopColorBottom;
      ImageView bgTopColorBottom = rootView.findViewById(id);
      if (bgTopColorBottom == null) {
        break missingId;
      }

      id = R.id.bgTopImageFromUrl;
      ImageView bgTopImageFromUrl = rootView.findViewById(id);
      if (bgTopImageFromUrl == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.homeHeadLayout;
      LinearLayout homeHeadLayout = rootView.findViewById(id);
      if (homeHeadLayout == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      ImageView imgLanguage = rootView.findViewById(id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.redDot;
      TextView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      // The root fills the rootView field instead of a looked-up child; this cast sits after the
      // redDot lookup, so a missing earlier view is reported before a wrong root type causes a
      // ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentBinding((RelativeLayout) rootView, bgTopColor, bgTopColorBottom,
          bgTopImageFromUrl, bottomLayout, homeHeadLayout, imgLanguage, imgMessage, messageLayout,
          redDot, rootView_, searchLayout, tabLayout, viewPager);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
