/*
 * Wraps one inflated item_home_popularize_adapter layout and exposes its ten child views as final
 * fields, so callers do not repeat findViewById calls. The root is a CardView. Instances come only
 * from the static factories: both inflate overloads build the view tree and hand it to bind, which
 * looks up each child by id and passes them all to the private constructor. bind fails fast: the
 * first child it cannot find stops the lookup and raises a NullPointerException naming that id, so
 * a returned binding always holds every field non-null.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;
import com.norbetia.mall.widget.SnapUpCountDownTimerView;
import com.view.text.TagTextView;

/**
 * 推广商品项目
 */
public final class ItemHomePopularizeAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final SnapUpCountDownTimerView countDownTimerView;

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
  public final TagTextView tvTitle;

  /**
   * Private, so bind is the only caller. It stores the looked-up views as given and does no checks
   * of its own.
   */
  private ItemHomePopularizeAdapterBinding(@NonNull CardView rootView,
      @NonNull LinearLayout countDownLayout, @NonNull SnapUpCountDownTimerView countDownTimerView,
      @NonNull RoundedImageView imgGood, @NonNull LinearLayout priceLayout,
      @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
      @NonNull TextView tvPriceSymbol, @NonNull TagTextView tvTitle) {
    this.rootView = rootView;
    this.countDownLayout = countDownLayout;
    this.countDownTimerView = countDownTimerView;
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
    // Returns the same root view that bind received, typed as CardView because bind casts it that
    // way.
    return rootView;
  }

  @NonNull
  public static ItemHomePopularizeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePopularizeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.item_home_popularize_adapter, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePopularizeAdapterBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks straight to the throw below, and the block can only be left that
    // way or through its return. Lookups run in a fixed order, so only the first missing id is
    // reported. For example, if countDownLayout is found but countDownTimerView is not, id still
    // holds R.id.countDownTimerView when the break fires, and no later view is searched.
    missingId: {
      id = R.id.countDownLayout;
      LinearLayout countDownLayout = rootView.findViewById(R.id.countDownLayout);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.countDownTimerView;
      SnapUpCountDownTimerView countDownTimerView = rootView.findViewById(R.id.countDownTimerView);
      if (countDownTimerView == null) {
        break missingId;
      }

      id = R.id.imgGood;
      RoundedImageView imgGood = rootView.findViewById(R.id.imgGood);
      if (imgGood == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(R.id.priceLayout);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceBehind;
      TextView tvPriceBehind = rootView.findViewById(R.id.tvPriceBehind);
      if (tvPriceBehind == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      TextView tvPriceDiscount = rootView.findViewById(R.id.tvPriceDiscount);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceFront;
      TextView tvPriceFront = rootView.findViewById(R.id.tvPriceFront);
      if (tvPriceFront == null) {
        break missingId;
      }

      id = R.id.tvPriceSymbol;
      TextView tvPriceSymbol = rootView.findViewById(R.id.tvPriceSymbol);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TagTextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new ItemHomePopularizeAdapterBinding((CardView) rootView, countDownLayout,
          countDownTimerView, imgGood, priceLayout, tvLabel, tvPriceBehind, tvPriceDiscount,
          tvPriceFront, tvPriceSymbol, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
