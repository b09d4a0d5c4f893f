/*
 * Wraps an inflated header_home_top layout whose root is a LinearLayout and exposes twenty-two of
 * its descendants as typed final fields. These include views from two separate banner libraries,
 * three RecyclerViews, a tab layout with a view pager, card containers, a countdown view and
 * several TextViews. The inflate overloads build the tree and pass it to bind. Bind resolves each
 * id in declaration order and constructs the object only when every lookup is non-null; otherwise
 * it throws a NullPointerException naming the first absent id. Because each result is assigned to
 * its declared class, the layout must declare views of exactly those classes.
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
import com.norbetia.mall.widget.MyTabLayout;
import com.norbetia.mall.widget.SnapUpCountDownTimerView;
import com.norbetia.mall.widget.WrapContentHeightViewPager;
import com.youth.banner.Banner;

public final class HeaderHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * adBanner and banner come from different libraries, so each id must belong to a view of its own
   * matching class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BannerView adBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final CardView collageLayout;

  /**
   * Typed as the app's own widget class, so bind's assignment fails with ClassCastException if a
   * view of another class carries this id.
   */
  @NonNull
  public final SnapUpCountDownTimerView countDownTimerView;

  @NonNull
  public final CardView limitDiscountLayout;

  @NonNull
  public final View line;

  @NonNull
  public final PointIndicatorView pivIndicator;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final RecyclerView rvActive;

  @NonNull
  public final RecyclerView rvCollage;

  @NonNull
  public final RecyclerView rvLimitBuy;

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

  /**
   * Typed here as WrapContentHeightViewPager, while the holder_home_sort binding types the same id
   * name as a plain ViewPager; each binding follows the class declared in its own layout.
   */
  @NonNull
  public final WrapContentHeightViewPager vpSortDetail;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-two lookups have
   * succeeded.
   */
  private HeaderHomeTopBinding(@NonNull LinearLayout rootView, @NonNull BannerView adBanner,
      @NonNull Banner banner, @NonNull RelativeLayout bannerLayout, @NonNull CardView collageLayout,
      @NonNull SnapUpCountDownTimerView countDownTimerView, @NonNull CardView limitDiscountLayout,
      @NonNull View line, @NonNull PointIndicatorView pivIndicator,
      @NonNull RelativeLayout rlIndicator, @NonNull RecyclerView rvActive,
      @NonNull RecyclerView rvCollage, @NonNull RecyclerView rvLimitBuy,
      @NonNull MyTabLayout sortTabLayout, @NonNull TextView text, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout topThemeLayout, @NonNull TextView tvCollageMore,
      @NonNull TextView tvCollageText, @NonNull TextView tvDiscountDay, @NonNull TextView tvSaleText,
      @NonNull TextView tvToSaleList, @NonNull WrapContentHeightViewPager vpSortDetail) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.collageLayout = collageLayout;
    this.countDownTimerView = countDownTimerView;
    this.limitDiscountLayout = limitDiscountLayout;
    this.line = line;
    this.pivIndicator = pivIndicator;
    this.rlIndicator = rlIndicator;
    this.rvActive = rvActive;
    this.rvCollage = rvCollage;
    this.rvLimitBuy = rvLimitBuy;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes and
   * remains detached until a caller adds it.
   */
  @NonNull
  public static HeaderHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's LayoutParams; attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static HeaderHomeTopBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the failure path can report it.
    int id;
    // Any null lookup breaks out and skips the remaining ids; for example, if rvActive is absent,
    // everything from rvCollage on is never searched, and the message names rvActive.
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

      id = R.id.rvLimitBuy;
      RecyclerView rvLimitBuy = rootView.findViewById(id);
      if (rvLimitBuy == null) {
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

      // Reached only after all twenty-two views were found; the cast requires the root view to be
      // a LinearLayout.
      return new HeaderHomeTopBinding((LinearLayout) rootView, adBanner, banner, bannerLayout,
          collageLayout, countDownTimerView, limitDiscountLayout, line, pivIndicator, rlIndicator,
          rvActive, rvCollage, rvLimitBuy, sortTabLayout, text, topLayout, topThemeLayout,
          tvCollageMore, tvCollageText, tvDiscountDay, tvSaleText, tvToSaleList, vpSortDetail);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
