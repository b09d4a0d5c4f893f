/*
 * Wraps a view tree inflated from item_order_detail, whose root is a LinearLayout, and keeps typed
 * references to twelve child views: an image, ten TextViews and a CustomTextView title. Callers
 * either inflate the layout, with or without attaching it to a parent, or bind a tree that is
 * already inflated. Both paths end in bind, which checks that every listed id is present before it
 * builds the object. Once built, the references stay fixed for the life of the binding.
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
import com.norbetia.mall.widget.CustomTextView;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final TextView tvCloseReason;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPriceBehind;

  @NonNull
  public final TextView tvPriceFront;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; bind is the only caller. Its parameter order matches the order of bind's lookups, and
   * each view has already been checked for null.
   */
  private ItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOrder,
      @NonNull TextView tvCloseReason, @NonNull TextView tvCopy, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvLabel, @NonNull TextView tvOrderNumber, @NonNull TextView tvPriceBehind,
      @NonNull TextView tvPriceFront, @NonNull TextView tvPriceSymbol, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.imgOrder = imgOrder;
    this.tvCloseReason = tvCloseReason;
    this.tvCopy = tvCopy;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvLabel = tvLabel;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPriceBehind = tvPriceBehind;
    this.tvPriceFront = tvPriceFront;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams can be built. Attaching happens separately
    // below, which is why attachToParent true needs a non-null parent; with null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one writes id before the null test. For example, if
      // tvCopy is absent, id still holds R.id.tvCopy when the break runs, and the views after it
      // are never searched.
      id = R.id.imgOrder;
      ImageView imgOrder = rootView.findViewById(id);
      if (imgOrder == null) {
        break missingId;
      }

      id = R.id.tvCloseReason;
      TextView tvCloseReason = rootView.findViewById(id);
      if (tvCloseReason == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPriceBehind;
      TextView tvPriceBehind = rootView.findViewById(id);
      if (tvPriceBehind == null) {
        break missingId;
      }

      id = R.id.tvPriceFront;
      TextView tvPriceFront = rootView.findViewById(id);
      if (tvPriceFront == null) {
        break missingId;
      }

      id = R.id.tvPriceSymbol;
      TextView tvPriceSymbol = rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The local's type adds a cast to CustomTextView, so a view with this id of any other class
      // throws ClassCastException instead of breaking out of the block.
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root needs it to be a LinearLayout, the type that getRoot returns.
      return new ItemOrderDetailBinding((LinearLayout) rootView, imgOrder, tvCloseReason, tvCopy,
          tvDiscountPrice, tvLabel, tvOrderNumber, tvPriceBehind, tvPriceFront, tvPriceSymbol,
          tvStatus, tvTime, tvTitle);
    }
    // Reached only through a break. The message carries the resource name of the first absent id,
    // and NullPointerException is the type callers see.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
