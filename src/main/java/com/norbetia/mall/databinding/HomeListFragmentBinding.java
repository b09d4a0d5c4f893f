/*
 * Binds the home_list_fragment layout, whose root is a SmartRefreshLayout, to typed fields
 * covering banner views, card sections, four RecyclerViews, a sort tab bar, a pager and several
 * text views. The inflate overloads inflate the layout and pass its root to bind, which finds each
 * required child by id in a fixed order and hands them all to the private constructor. Callers
 * therefore get either a binding whose every field is non-null or a NullPointerException naming
 * the first absent id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kelin.banner.view.BannerView;
import com.kelin.banner.view.PointIndicatorView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.CustomerNestedScrollView;
import com.norbetia.mall.widget.MyTabLayout;
import com.norbetia.mall.widget.SnapUpCountDownTimerView;
import com.norbetia.mall.widget.WrapContentHeightViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class HomeListFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot; the public refreshLayout field holds this same SmartRefreshLayout, since bind
   * fills both from its argument.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final BannerView adBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final CardView collageLayout;

  @NonNull
  public final SnapUpCountDownTimerView countDownTimerView;

  @NonNull
  public final CardView limitDiscountLayout;

  /**
   * Declared as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PointIndicatorView pivIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final RecyclerView rvActive;

  @NonNull
  public final RecyclerView rvCollage;

  @NonNull
  public final RecyclerView rvGoodList;

  @NonNull
  public final RecyclerView rvLimitBuy;

  @NonNull
  public final CustomerNestedScrollView scrollView;

  @NonNull
  public final MyTabLayout sortTabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout topThemeLayout;

  @NonNull
  public final TextView tvCollageMore;

  @NonNull
  public final TextView tvCollageText;

  @NonNull
  public final TextView tvDiscountDay;

  @NonNull
  public final TextView tvSaleText;

  @NonNull
  public final TextView tvToSaleList;

  @NonNull
  public final WrapContentHeightViewPager vpSortDetail;

  /**
   * Several neighbouring parameters share a type, such as the four RecyclerViews and the five
   * TextViews near the end, so the call in bind must keep this exact order; a swap would still
   * compile and bind the wrong view to a field.
   */
  private HomeListFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull BannerView adBanner,
      @NonNull Banner banner, @NonNull RelativeLayout bannerLayout,
      @NonNull CardView collageLayout, @NonNull SnapUpCountDownTimerView countDownTimerView,
      @NonNull CardView limitDiscountLayout, @NonNull View line,
      @NonNull PointIndicatorView pivIndicator, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlIndicator, @NonNull RecyclerView rvActive,
      @NonNull RecyclerView rvCollage, @NonNull RecyclerView rvGoodList,
      @NonNull RecyclerView rvLimitBuy, @NonNull CustomerNestedScrollView scrollView,
      @NonNull MyTabLayout sortTabLayout, @NonNull TextView text, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout topThemeLayout, @NonNull TextView tvCollageMore,
      @NonNull TextView tvCollageText, @NonNull TextView tvDiscountDay,
      @NonNull TextView tvSaleText, @NonNull TextView tvToSaleList,
      @NonNull WrapContentHeightViewPager vpSortDetail) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.collageLayout = collageLayout;
    this.countDownTimerView = countDownTimerView;
    this.limitDiscountLayout = limitDiscountLayout;
    this.line = line;
    this.pivIndicator = pivIndicator;
    this.refreshLayout = refreshLayout;
    this.rlIndicator = rlIndicator;
    this.rvActive = rvActive;
    this.rvCollage = rvCollage;
    this.rvGoodList = rvGoodList;
    this.rvLimitBuy = rvLimitBuy;
    this.scrollView = scrollView;
    this.sortTabLayout = sortTabLayout;
    this.text = text;
    this.topLayout = topLayout;
    this.topThemeLayout = topThemeLayout;
    this.tvCollageMore = tvCollageMore;
    this.tvCollageText = tvCollageText;
    this.tvDiscountDay = tvDiscountDay;
    this.tvSaleText = tvSaleText;
    this.tvToSaleList = tvToSaleList;
    this.vpSortDetail = vpSortDetail;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; parent, when given, only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.home_list_fragment, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and the first null ends them, so only the earliest missing view
   * is reported; with both rvActive and tvSaleText absent, the exception names rvActive.
   */
  @NonNull
  public static HomeListFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.adBanner;
      BannerView adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.collageLayout;
      CardView collageLayout = rootView.findViewById(id);
      if (collageLayout == null) {
        break missingId;
      }

      id = R.id.countDownTimerView;
      SnapUpCountDownTimerView countDownTimerView = rootView.findViewById(id);
      if (countDownTimerView == null) {
        break missingId;
      }

      id = R.id.limitDiscountLayout;
      CardView limitDiscountLayout = rootView.findViewById(id);
      if (limitDiscountLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pivIndicator;
      PointIndicatorView pivIndicator = rootView.findViewById(id);
      if (pivIndicator == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, between the pivIndicator and rlIndicator
      // lookups; a root of another type therefore throws ClassCastException only after the first
      // eight lookups have succeeded.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rlIndicator;
      RelativeLayout rlIndicator = rootView.findViewById(id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.rvActive;
      RecyclerView rvActive = rootView.findViewById(id);
      if (rvActive == null) {
        break missingId;
      }

      id = R.id.rvCollage;
      RecyclerView rvCollage = rootView.findViewById(id);
      if (rvCollage == null) {
        break missingId;
      }

      id = R.id.rvGoodList;
      RecyclerView rvGoodList = rootView.findViewById(id);
      if (rvGoodList == null) {
        break missingId;
      }

      id = R.id.rvLimitBuy;
      RecyclerView rvLimitBuy = rootView.findViewById(id);
      if (rvLimitBuy == null) {
        break missingId;
      }

      // This constant is read from com.hjq.shape.R rather than the app's R; findViewById compares
      // only the integer, so the lookup succeeds only if a view in this layout carries the id that
      // constant holds.
      id = com.hjq.shape.R.id.scrollView;
      CustomerNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sortTabLayout;
      MyTabLayout sortTabLayout = rootView.findViewById(id);
      if (sortTabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topThemeLayout;
      LinearLayout topThemeLayout = rootView.findViewById(id);
      if (topThemeLayout == null) {
        break missingId;
      }

      id = R.id.tvCollageMore;
      TextView tvCollageMore = rootView.findViewById(id);
      if (tvCollageMore == null) {
        break missingId;
      }

      id = R.id.tvCollageText;
      TextView tvCollageText = rootView.findViewById(id);
      if (tvCollageText == null) {
        break missingId;
      }

      id = R.id.tvDiscountDay;
      TextView tvDiscountDay = rootView.findViewById(id);
      if (tvDiscountDay == null) {
        break missingId;
      }

      id = R.id.tvSaleText;
      TextView tvSaleText = rootView.findViewById(id);
      if (tvSaleText == null) {
        break missingId;
      }

      id = R.id.tvToSaleList;
      TextView tvToSaleList = rootView.findViewById(id);
      if (tvToSaleList == null) {
        break missingId;
      }

      id = R.id.vpSortDetail;
      WrapContentHeightViewPager vpSortDetail = rootView.findViewById(id);
      if (vpSortDetail == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView slot, while refreshLayout carries
      // the earlier cast of the same object.
      return new HomeListFragmentBinding((SmartRefreshLayout) rootView, adBanner, banner,
          bannerLayout, collageLayout, countDownTimerView, limitDiscountLayout, line, pivIndicator,
          refreshLayout, rlIndicator, rvActive, rvCollage, rvGoodList, rvLimitBuy, scrollView,
          sortTabLayout, text, topLayout, topThemeLayout, tvCollageMore, tvCollageText,
          tvDiscountDay, tvSaleText, tvToSaleList, vpSortDetail);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName gives its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
