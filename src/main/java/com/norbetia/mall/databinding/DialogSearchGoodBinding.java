/*
 * Binds a LinearLayout root with twelve required child views: a RoundedImageView, two ImageViews,
 * an inner LinearLayout and eight TextViews, four of them price texts. Both inflate overloads
 * create the tree and defer to bind, which resolves the twelve IDs one by one in a fixed order and
 * aborts at the first missing one. The constructor then stores every reference in a final field,
 * so callers reach each view without further lookups.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class DialogSearchGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView goodImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imgClose;

  /**
   * priceLayout is a separate LinearLayout found by ID. Nothing checks that the four price text
   * views are inside it.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tvCancel;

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
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private DialogSearchGoodBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView goodImage, @NonNull ImageView iconImage,
      @NonNull ImageView imgClose, @NonNull LinearLayout priceLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.goodImage = goodImage;
    this.iconImage = iconImage;
    this.imgClose = imgClose;
    this.priceLayout = priceLayout;
    this.tvCancel = tvCancel;
    this.tvLabel = tvLabel;
    this.tvPriceBehind = tvPriceBehind;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceFront = tvPriceFront;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails on addView, so that case needs a parent.
    View root = inflater.inflate(R.layout.dialog_search_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchGoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twelve lookups run before anything is constructed. A layout missing only tvTitle still
    // performs eleven successful lookups and then throws.
    missingId: {
      id = R.id.goodImage;
      // The result is assigned straight to a RoundedImageView. The view with this ID must be that
      // class or a subclass, or the assignment throws ClassCastException.
      RoundedImageView goodImage = rootView.findViewById(id);
      if (goodImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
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

      // tvSearch and tvTitle come last, so either one is reported only when every earlier view was
      // found.
      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed, so every field of the new
      // binding is non-null.
      return new DialogSearchGoodBinding((LinearLayout) rootView, goodImage, iconImage, imgClose,
          priceLayout, tvCancel, tvLabel, tvPriceBehind, tvPriceDiscount, tvPriceFront,
          tvPriceSymbol, tvSearch, tvTitle);
    }
    // id still holds the ID of the first missing view. For example, it is R.id.priceLayout when
    // the first three views exist but priceLayout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
