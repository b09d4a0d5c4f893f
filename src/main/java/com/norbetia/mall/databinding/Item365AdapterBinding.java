/*
 * Binds the item_365_adapter row layout: a LinearLayout root with two images, a price row, and six
 * text views for the label, the title and the price parts. bind looks each view up by id in field
 * order. It either returns a binding with all nine references or throws, naming the first id not
 * found. Both inflate overloads finish in bind. Callers set content through the public fields, and
 * getRoot returns the row view.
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

public final class Item365AdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imgGood;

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
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private Item365AdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView imgGood, @NonNull LinearLayout priceLayout, @NonNull TextView tvLabel,
      @NonNull TextView tvPriceBehind, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPriceFront, @NonNull TextView tvPriceSymbol,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconImage = iconImage;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item365AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item365AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; with a null parent the root's layout
    // attributes are not applied.
    View root = inflater.inflate(R.layout.item_365_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item365AdapterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out with id
    // naming the missing view, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgGood;
      ImageView imgGood = rootView.findViewById(id);
      if (imgGood == null) {
        break missingId;
      }

      // price_layout is assigned to a LinearLayout. A view of another type under that id throws
      // ClassCastException rather than taking the missing-id path.
      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_behind;
      TextView tvPriceBehind = rootView.findViewById(id);
      if (tvPriceBehind == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = rootView.findViewById(id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_front;
      TextView tvPriceFront = rootView.findViewById(id);
      if (tvPriceFront == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot returns.
      return new Item365AdapterBinding((LinearLayout) rootView, iconImage, imgGood, priceLayout,
          tvLabel, tvPriceBehind, tvPriceDiscount, tvPriceFront, tvPriceSymbol, tvTitle);
    }
    // For example, a layout without tv_price_symbol passes the first seven lookups and breaks at
    // the eighth. The message then ends with that view's resource name, such as
    // com.norbetia.mall:id/tv_price_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
