/*
 * Binds the activity_custom_active layout's views to typed fields. These are two banner widgets
 * from different libraries, the layout around them, a point indicator, a refresh container holding
 * a goods RecyclerView, and a title bar. Either inflate overload produces the tree and calls bind.
 * bind checks the seven children in a fixed order and returns a holder only when all are present.
 * Because the holder is immutable, every field refers to the same views for its whole life.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kelin.banner.view.BannerView;
import com.kelin.banner.view.PointIndicatorView;
import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityCustomActiveBinding implements ViewBinding {
  /**
   * This is the root view passed to bind, stored after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * adBanner and banner are separate widgets of different types and ids; bind requires both.
   */
  @NonNull
  public final BannerView adBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final PointIndicatorView pivIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodList;

  @NonNull
  public final com.norbetia.mall.widget.TitleView titleView;

  private ActivityCustomActiveBinding(@NonNull LinearLayout rootView,
      @NonNull BannerView adBanner, @NonNull Banner banner, @NonNull RelativeLayout bannerLayout,
      @NonNull PointIndicatorView pivIndicator, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGoodList, @NonNull com.norbetia.mall.widget.TitleView titleView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.pivIndicator = pivIndicator;
    this.refreshLayout = refreshLayout;
    this.rvGoodList = rvGoodList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and false. The root's layout_ attributes
    // then take effect only once some parent assigns its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_active, parent, false);
    // The view is added only after inflating with attachToRoot false. This keeps root as this
    // layout's own top view, so bind receives the correct object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomActiveBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the listed order. If adBanner and banner are both absent, only adBanner is
      // reported, because the first null ends the block.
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

      // pivIndicator is resolved on its own here; nothing in bind connects it to either banner.
      id = R.id.pivIndicator;
      PointIndicatorView pivIndicator = rootView.findViewById(id);
      if (pivIndicator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvGoodList;
      RecyclerView rvGoodList = rootView.findViewById(id);
      if (rvGoodList == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.norbetia.mall.widget.TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The holder is built only once all seven views are non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityCustomActiveBinding((LinearLayout) rootView, adBanner, banner,
          bannerLayout, pivIndicator, refreshLayout, rvGoodList, titleView);
    }
    // id holds the last id that was assigned, which is the failed one. For example, a missing
    // rvGoodList gives a message ending in id/rvGoodList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
