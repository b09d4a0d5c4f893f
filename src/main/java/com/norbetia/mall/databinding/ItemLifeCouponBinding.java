/*
 * Binds the item_life_coupon layout: a LinearLayout root with four TextViews and one ImageView.
 * The inflate overloads inflate it and delegate to bind, which checks the five children in order.
 * The binding is built through the private constructor only when all five are found. The first
 * missing one ends in a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ItemLifeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, as is imgCouponPrice. bind's assignment casts to that type, so the layout
   * view with this id must be a TextView or ClassCastException follows.
   */
  @NonNull
  public final TextView imgCoupon;

  @NonNull
  public final TextView imgCouponPrice;

  @NonNull
  public final ImageView imgCouponType;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponPrice;

  /**
   * Stores the views exactly as bind found them. Arguments follow the field order, so adding a
   * view means updating both this signature and the call in bind.
   */
  private ItemLifeCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView imgCoupon,
      @NonNull TextView imgCouponPrice, @NonNull ImageView imgCouponType,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponPrice) {
    this.rootView = rootView;
    this.imgCoupon = imgCoupon;
    this.imgCouponPrice = imgCouponPrice;
    this.imgCouponType = imgCouponType;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponPrice = tvCouponPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate returns the layout root, and a parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_life_coupon, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeCouponBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Order matters only for the error. A layout missing both tvCouponDesc and tvCouponPrice
    // reports tvCouponDesc, the first one checked.
    missingId: {
      id = R.id.imgCoupon;
      TextView imgCoupon = rootView.findViewById(R.id.imgCoupon);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.imgCouponPrice;
      TextView imgCouponPrice = rootView.findViewById(R.id.imgCouponPrice);
      if (imgCouponPrice == null) {
        break missingId;
      }

      id = R.id.imgCouponType;
      ImageView imgCouponType = rootView.findViewById(R.id.imgCouponType);
      if (imgCouponType == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      TextView tvCouponDesc = rootView.findViewById(R.id.tvCouponDesc);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      TextView tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemLifeCouponBinding((LinearLayout) rootView, imgCoupon, imgCouponPrice,
          imgCouponType, tvCouponDesc, tvCouponPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
