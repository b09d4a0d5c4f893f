/*
 * Binds the home_other_fragment layout, rooted at a LinearLayout, to five typed child views: a
 * SmartRefreshLayout, a RecyclerView and three TextViews. The inflate overloads inflate the layout
 * and pass its root to bind, which looks the children up by id and builds the binding only when
 * all five are present.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeOtherFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGood;

  @NonNull
  public final TextView tvComprehensive;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvSales;

  /**
   * Private, so instances come only from bind with every argument already checked non-null.
   */
  private HomeOtherFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGood,
      @NonNull TextView tvComprehensive, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGood = rvGood;
    this.tvComprehensive = tvComprehensive;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOtherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOtherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; parent only lends layout params
    // here.
    View root = inflater.inflate(R.layout.home_other_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null in the order refreshLayout, rvGood, tv_comprehensive,
   * tv_discount_price, tv_sales, so only the earliest missing id is reported.
   */
  @NonNull
  public static HomeOtherFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvGood;
      RecyclerView rvGood = rootView.findViewById(id);
      if (rvGood == null) {
        break missingId;
      }

      // These three ids use underscores while their fields use camel case, so renaming one in the
      // layout means changing the constant here, not the field.
      id = R.id.tv_comprehensive;
      TextView tvComprehensive = rootView.findViewById(id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new HomeOtherFragmentBinding((LinearLayout) rootView, refreshLayout, rvGood,
          tvComprehensive, tvDiscountPrice, tvSales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
