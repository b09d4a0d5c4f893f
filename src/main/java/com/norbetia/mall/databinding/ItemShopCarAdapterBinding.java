/*
 * Wraps a view tree inflated from item_shop_car_adapter, whose root is a CardView, and keeps
 * references to ten child views: three images, a price container and six TextViews. inflate
 * inflates the layout and optionally attaches it, then passes the root to bind, and bind can also
 * be called on a tree that exists already. Bind makes sure every view is present before it builds
 * the instance, so the references held here are never null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class ItemShopCarAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RoundedImageView imgGood;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPriceBehind;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceFront;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs the object, with arguments in the same order as its lookups.
   */
  private ItemShopCarAdapterBinding(@NonNull CardView rootView, @NonNull ImageView iconImage,
      @NonNull ImageView imgCheck, @NonNull RoundedImageView imgGood,
      @NonNull LinearLayout priceLayout, @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.imgCheck = imgCheck;
    this.imgGood = imgGood;
    this.priceLayout = priceLayout;
    this.tvLabel = tvLabel;
    this.tvPriceBehind = tvPriceBehind;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceFront = tvPriceFront;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCarAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout_ attributes on the root are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCarAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_shop_car_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCarAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step records its id before the null test, so the block exits with id set to the first
      // missing view. For example, if priceLayout is absent, the message names priceLayout, and
      // the views after it are never looked up.
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgGood;
      // The local's type casts the result to RoundedImageView, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      RoundedImageView imgGood = rootView.findViewById(id);
      if (imgGood == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceBehind;
      TextView tvPriceBehind = rootView.findViewById(id);
      if (tvPriceBehind == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      TextView tvPriceDiscount = rootView.findViewById(id);
      if (tvPriceDiscount == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView, the type that getRoot returns.
      return new ItemShopCarAdapterBinding((CardView) rootView, iconImage, imgCheck, imgGood,
          priceLayout, tvLabel, tvPriceBehind, tvPriceDiscount, tvPriceFront, tvPriceSymbol,
          tvTitle);
    }
    // Reached only through a break. It builds the message from the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
