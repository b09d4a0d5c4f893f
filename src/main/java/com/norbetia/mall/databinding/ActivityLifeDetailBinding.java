/*
 * Gives typed access to the activity_life_detail layout, a LinearLayout root holding two cards,
 * two RecyclerViews, a NestedScrollView, a FloatRatingBar, text views and a plain View. The
 * inflate methods inflate without attaching, add the root to the parent only when asked, and pass
 * it to bind. bind finds the 18 required views in a fixed order and either builds the instance or
 * throws a NullPointerException that names the first id missing. Every field is final and non-null
 * once construction succeeds.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.FloatRatingBar;
import com.norbetia.mall.widget.TitleView;

/**
 * Its fields are always non-null, because the only way to create one is through bind's checks.
 */
public final class ActivityLifeDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it must be a LinearLayout because of the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView couponLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final CardView groupLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FloatRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvDetailCoupon;

  @NonNull
  public final RecyclerView rvDetailGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDescText1;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so every argument has already passed the null check in bind.
   */
  private ActivityLifeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView couponLayout, @NonNull LinearLayout discountLayout,
      @NonNull CardView groupLayout, @NonNull ImageView image, @NonNull FloatRatingBar ratingBar,
      @NonNull RecyclerView rvDetailCoupon, @NonNull RecyclerView rvDetailGroup,
      @NonNull NestedScrollView scrollView, @NonNull TitleView titleView,
      @NonNull LinearLayout topLayout, @NonNull TextView tvAddress, @NonNull TextView tvDescText1,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvScore, @NonNull TextView tvShare,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.discountLayout = discountLayout;
    this.groupLayout = groupLayout;
    this.image = image;
    this.ratingBar = ratingBar;
    this.rvDetailCoupon = rvDetailCoupon;
    this.rvDetailGroup = rvDetailGroup;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvDescText1 = tvDescText1;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvScore = tvScore;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the layout root is always what reaches bind.
    View root = inflater.inflate(R.layout.activity_life_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Every null result leaves the block with id still set to that lookup's id; the return is
    // reached only if all 18 views are present.
    missingId: {
      id = R.id.couponLayout;
      // The order of lookups sets which id is named when several are absent: a missing
      // couponLayout is reported before a missing tvTitle.
      CardView couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      CardView groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // FloatRatingBar is an app widget; a view with this id but of another class throws
      // ClassCastException on assignment instead of breaking out.
      FloatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvDetailCoupon;
      // Only the lookup happens here; the adapters and layout managers of rvDetailCoupon and
      // rvDetailGroup are left to the caller.
      RecyclerView rvDetailCoupon = rootView.findViewById(id);
      if (rvDetailCoupon == null) {
        break missingId;
      }

      id = R.id.rvDetailGroup;
      RecyclerView rvDetailGroup = rootView.findViewById(id);
      if (rvDetailGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDescText1;
      TextView tvDescText1 = rootView.findViewById(id);
      if (tvDescText1 == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any kind of view with this id satisfies the check; only its
      // absence fails.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when every child
      // was found.
      return new ActivityLifeDetailBinding((LinearLayout) rootView, couponLayout, discountLayout,
          groupLayout, image, ratingBar, rvDetailCoupon, rvDetailGroup, scrollView, titleView,
          topLayout, tvAddress, tvDescText1, tvDiscountPrice, tvScore, tvShare, tvTip, tvTitle,
          view);
    }
    // getResourceName gives the readable package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so a missing view fails here rather than at its first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
