/*
 * Holds typed references to the views of the activity_detail layout, whose root is a FrameLayout.
 * inflate reads the layout without attaching it, attaches the root by hand only when asked, then
 * hands the root to bind. bind looks up each required view by id in a fixed order, and either
 * builds the object from all of them or throws, naming the first id it could not find.
 * BaseActivity and BaseFragment reach inflate by reflection, so the one-argument and
 * three-argument signatures must keep their exact parameter types.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

/**
 * Holds the views of activity_detail; bind fails on the first view it cannot find, so no field is
 * ever null.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearLayout couponsLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView iconDiscount;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgBack1;

  @NonNull
  public final ImageView imgBack2;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * A view class from the app's widget package. If the view under R.id.scrollView is of another
   * class, bind fails with ClassCastException at this lookup, not with the missing-view message.
   */
  @NonNull
  public final com.norbetia.mall.widget.CustomerNestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCouponsPriceBehind;

  @NonNull
  public final TextView tvCouponsPriceFront;

  @NonNull
  public final TextView tvCouponsPriceSymbol;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvImageDetail;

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
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBuy;

  @NonNull
  public final TextView tvToShare;

  @NonNull
  public final TextView tvToUpgrade;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final LinearLayout vipLayout;

  private ActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull LinearLayout couponsLayout, @NonNull LinearLayout detailLayout,
      @NonNull ImageView iconDiscount, @NonNull ImageView iconImage,
      @NonNull LinearLayout imageLayout, @NonNull ImageView imgBack1, @NonNull ImageView imgBack2,
      @NonNull LinearLayout priceLayout,
      @NonNull com.norbetia.mall.widget.CustomerNestedScrollView scrollView,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCollect,
      @NonNull TextView tvCouponsPriceBehind, @NonNull TextView tvCouponsPriceFront,
      @NonNull TextView tvCouponsPriceSymbol, @NonNull TextView tvGood, @NonNull TextView tvHome,
      @NonNull TextView tvImageDetail, @NonNull TextView tvLabel, @NonNull TextView tvPriceBehind,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceFront,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvReceive, @NonNull TextView tvSale,
      @NonNull TextView tvTimeLimit, @NonNull TextView tvTitle, @NonNull TextView tvToBuy,
      @NonNull TextView tvToShare, @NonNull TextView tvToUpgrade, @NonNull TextView tvUpdateTip,
      @NonNull LinearLayout vipLayout) {
    // Each reference is stored as given. The only caller is bind, which has already checked every
    // one for null, and the constructor is private, so no other code can pass a gap in.
    this.rootView = rootView;
    this.banner = banner;
    this.couponsLayout = couponsLayout;
    this.detailLayout = detailLayout;
    this.iconDiscount = iconDiscount;
    this.iconImage = iconImage;
    this.imageLayout = imageLayout;
    this.imgBack1 = imgBack1;
    this.imgBack2 = imgBack2;
    this.priceLayout = priceLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvCollect = tvCollect;
    this.tvCouponsPriceBehind = tvCouponsPriceBehind;
    this.tvCouponsPriceFront = tvCouponsPriceFront;
    this.tvCouponsPriceSymbol = tvCouponsPriceSymbol;
    this.tvGood = tvGood;
    this.tvHome = tvHome;
    this.tvImageDetail = tvImageDetail;
    this.tvLabel = tvLabel;
    this.tvPriceBehind = tvPriceBehind;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceFront = tvPriceFront;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvReceive = tvReceive;
    this.tvSale = tvSale;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTitle = tvTitle;
    this.tvToBuy = tvToBuy;
    this.tvToShare = tvToShare;
    this.tvToUpgrade = tvToUpgrade;
    this.tvUpdateTip = tvUpdateTip;
    this.vipLayout = vipLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the root's own
   * class without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent layout params.
   * BaseActivity calls this form by reflection and then passes the root to setContentView.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * BaseFragment calls this form by reflection with attachToParent false, so the root comes back
   * unattached for the fragment to return from onCreateView.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // attachToParent true needs a non-null parent; the root is then added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so the same checks apply however the root was attached.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids at or below rootView, not only on one made by
   * inflate.
   */
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups and is reported by its resource name.
    int id;
    // A labeled block: each break leaves it with id still holding the id that failed. The code
    // after the block runs only after a break, because the block's last statement returns.
    missingId: {
      // Each step stores the id before looking it up, so a break carries exactly that id out of
      // the block.
      id = R.id.banner;
      // findViewById checks rootView itself as well as its descendants, and returns one match when
      // an id appears more than once.
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.couponsLayout;
      LinearLayout couponsLayout = rootView.findViewById(id);
      if (couponsLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.iconDiscount;
      ImageView iconDiscount = rootView.findViewById(id);
      if (iconDiscount == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgBack1;
      ImageView imgBack1 = rootView.findViewById(id);
      if (imgBack1 == null) {
        break missingId;
      }

      id = R.id.imgBack2;
      ImageView imgBack2 = rootView.findViewById(id);
      if (imgBack2 == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      com.norbetia.mall.widget.CustomerNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCouponsPriceBehind;
      TextView tvCouponsPriceBehind = rootView.findViewById(id);
      if (tvCouponsPriceBehind == null) {
        break missingId;
      }

      id = R.id.tvCouponsPriceFront;
      TextView tvCouponsPriceFront = rootView.findViewById(id);
      if (tvCouponsPriceFront == null) {
        break missingId;
      }

      id = R.id.tvCouponsPriceSymbol;
      TextView tvCouponsPriceSymbol = rootView.findViewById(id);
      if (tvCouponsPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tvGood;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvImageDetail;
      TextView tvImageDetail = rootView.findViewById(id);
      if (tvImageDetail == null) {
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

      id = R.id.tvReceive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      // For example, if only tvSale and vipLayout were absent, every lookup from banner through
      // tvReceive succeeds. tvSale's break leaves id at R.id.tvSale, the message names tvSale, and
      // vipLayout is never looked up.
      id = R.id.tvSale;
      TextView tvSale = rootView.findViewById(id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = rootView.findViewById(id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToBuy;
      TextView tvToBuy = rootView.findViewById(id);
      if (tvToBuy == null) {
        break missingId;
      }

      id = R.id.tvToShare;
      TextView tvToShare = rootView.findViewById(id);
      if (tvToShare == null) {
        break missingId;
      }

      id = R.id.tvToUpgrade;
      TextView tvToUpgrade = rootView.findViewById(id);
      if (tvToUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUpdateTip;
      TextView tvUpdateTip = rootView.findViewById(id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The last lookup: vipLayout's absence is reported only once every earlier view was found.
      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ActivityDetailBinding((FrameLayout) rootView, banner, couponsLayout, detailLayout,
          iconDiscount, iconImage, imageLayout, imgBack1, imgBack2, priceLayout, scrollView,
          titleLayout, tvCollect, tvCouponsPriceBehind, tvCouponsPriceFront, tvCouponsPriceSymbol,
          tvGood, tvHome, tvImageDetail, tvLabel, tvPriceBehind, tvPriceDiscount, tvPriceFront,
          tvPriceSymbol, tvReceive, tvSale, tvTimeLimit, tvTitle, tvToBuy, tvToShare, tvToUpgrade,
          tvUpdateTip, vipLayout);
    }
    // Turns the failing id into its resource name, of the form package:id/tvSale, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned as null, so no caller of inflate or bind gets a binding with a
    // missing view. The reflective callers in the base classes receive it wrapped in an
    // InvocationTargetException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
