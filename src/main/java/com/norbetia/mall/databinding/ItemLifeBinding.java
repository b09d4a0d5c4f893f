/*
 * Binds the item_life layout, a CardView root with nine children: an ImageView, a FloatRatingBar,
 * a RecyclerView and six TextViews. Both inflate overloads create the view tree and pass it to
 * bind. bind finds each child by id in a fixed order and only then calls the private constructor.
 * A missing child stops bind at once with a NullPointerException naming its id, so no partly
 * filled binding is ever returned.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.FloatRatingBar;

/**
 * 生活列表商品
 */
public final class ItemLifeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FloatRatingBar ratingBar;

  /**
   * Only the view itself is bound. This class sets no adapter or layout manager on it, so the
   * caller must supply both before it shows rows.
   */
  @NonNull
  public final RecyclerView rvLifeCoupon;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemLifeBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull FloatRatingBar ratingBar, @NonNull RecyclerView rvLifeCoupon,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDistance, @NonNull TextView tvLookAll,
      @NonNull TextView tvScore, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.image = image;
    this.ratingBar = ratingBar;
    this.rvLifeCoupon = rvLifeCoupon;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDistance = tvDistance;
    this.tvLookAll = tvLookAll;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_life with parent only lending layout params, then adds the root to parent when
   * attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static ItemLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookups go in field order, and the first failure breaks out with id still set to that
    // lookup. For example, if image and ratingBar are found but rvLifeCoupon is not, the message
    // names rvLifeCoupon and the later views are never searched.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The result is cast to FloatRatingBar on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      FloatRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvLifeCoupon;
      RecyclerView rvLifeCoupon = rootView.findViewById(R.id.rvLifeCoupon);
      if (rvLifeCoupon == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = rootView.findViewById(R.id.tvDiscountPrice);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(R.id.tvDistance);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvLookAll;
      TextView tvLookAll = rootView.findViewById(R.id.tvLookAll);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(R.id.tvScore);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a CardView.
      return new ItemLifeBinding((CardView) rootView, image, ratingBar, rvLifeCoupon,
          tvDiscountPrice, tvDistance, tvLookAll, tvScore, tvTitle, tvType);
    }
    // Converts the failing id into its resource name, so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
