/*
 * Gives typed access to the views of the include_life_detail_coupon layout: one ImageView, one
 * LinearLayout, seven TextViews and the RelativeLayout root. Both inflate overloads build the view
 * tree and hand it to bind. bind finds each child by id and passes them all to the private
 * constructor, and it also works on a tree inflated elsewhere. The root must be a RelativeLayout,
 * and it is exposed both by getRoot and as lifeDetailCouponLayout.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

@SuppressWarnings("unused")
public final class IncludeLifeDetailCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCoupon;

  @NonNull
  public final TextView imgCoupon;

  @NonNull
  public final TextView imgCouponPrice;

  /**
   * Holds the same object as rootView. It is taken from the root rather than looked up by id, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout lifeDetailCouponLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceFront;

  @NonNull
  public final TextView tvPriceSymbol;

  private IncludeLifeDetailCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCoupon, @NonNull TextView imgCoupon,
      @NonNull TextView imgCouponPrice, @NonNull RelativeLayout lifeDetailCouponLayout,
      @NonNull LinearLayout priceLayout, @NonNull TextView tvBuy,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPriceFront, @NonNull TextView tvPriceSymbol) {
    this.rootView = rootView;
    this.imageCoupon = imageCoupon;
    this.imgCoupon = imgCoupon;
    this.imgCouponPrice = imgCouponPrice;
    this.lifeDetailCouponLayout = lifeDetailCouponLayout;
    this.priceLayout = priceLayout;
    this.tvBuy = tvBuy;
    this.tvCouponTitle = tvCouponTitle;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceFront = tvPriceFront;
    this.tvPriceSymbol = tvPriceSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLifeDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent-supplied layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLifeDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because a true value would make inflate return the
    // parent instead of the layout's root. Attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.include_life_detail_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLifeDetailCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, which skips the
    // return below. For example, if tvBuy is absent, id holds R.id.tvBuy and the four later
    // lookups are never made.
    missingId: {
      id = R.id.imageCoupon;
      ImageView imageCoupon = (ImageView) rootView.findViewById(id);
      if (imageCoupon == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      TextView imgCoupon = (TextView) rootView.findViewById(id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.imgCouponPrice;
      TextView imgCouponPrice = (TextView) rootView.findViewById(id);
      if (imgCouponPrice == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. The cast throws
      // ClassCastException if the layout's root is some other type.
      RelativeLayout lifeDetailCouponLayout = (RelativeLayout) rootView;

      id = R.id.priceLayout;
      LinearLayout priceLayout = (LinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = (TextView) rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = (TextView) rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      TextView tvPriceDiscount = (TextView) rootView.findViewById(id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceFront;
      TextView tvPriceFront = (TextView) rootView.findViewById(id);
      if (tvPriceFront == null) {
        break missingId;
      }

      id = R.id.tvPriceSymbol;
      TextView tvPriceSymbol = (TextView) rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      return new IncludeLifeDetailCouponBinding((RelativeLayout) rootView, imageCoupon, imgCoupon,
          imgCouponPrice, lifeDetailCouponLayout, priceLayout, tvBuy, tvCouponTitle,
          tvPriceDiscount, tvPriceFront, tvPriceSymbol);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
