/*
 * Gives typed access to the dialog_good_share layout: a RelativeLayout root holding seventeen
 * named children (a card, two linear layouts, four image views and ten text views). Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up each child by id in
 * declaration order and leaves its labelled block at the first null. The cause is then reported as
 * a NullPointerException naming that resource. When every lookup succeeds, the private constructor
 * stores the views in public final fields, so a binding instance always holds non-null references
 * for all seventeen.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class DialogGoodShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as the androidx CardView rather than a generic layout, so card-specific setters are
   * available without a cast.
   */
  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final ImageView iconImageInPoster;

  @NonNull
  public final ImageView imageInPoster;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgQrCode;

  /**
   * Resolved from the id poster_layout; the field name comes from that id with underscores removed
   * and camel case applied, so searching the layout for posterLayout will not find it.
   */
  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvPriceBehindInPoster;

  @NonNull
  public final TextView tvPriceDiscountInPoster;

  @NonNull
  public final TextView tvPriceFrontInPoster;

  @NonNull
  public final TextView tvPriceSymbolInPoster;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareFriendArea;

  @NonNull
  public final TextView tvTitleInPoster;

  /**
   * Does no checking itself and is private; the only caller is bind, which has already rejected
   * any null view.
   */
  private DialogGoodShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CardView contentLayout,
      @NonNull ImageView iconImageInPoster, @NonNull ImageView imageInPoster,
      @NonNull ImageView imgHead, @NonNull ImageView imgQrCode, @NonNull LinearLayout posterLayout,
      @NonNull TextView tvCopyLink, @NonNull TextView tvInviteCode,
      @NonNull TextView tvPriceBehindInPoster, @NonNull TextView tvPriceDiscountInPoster,
      @NonNull TextView tvPriceFrontInPoster, @NonNull TextView tvPriceSymbolInPoster,
      @NonNull TextView tvSaveImage, @NonNull TextView tvShareFriend,
      @NonNull TextView tvShareFriendArea, @NonNull TextView tvTitleInPoster) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.iconImageInPoster = iconImageInPoster;
    this.imageInPoster = imageInPoster;
    this.imgHead = imgHead;
    this.imgQrCode = imgQrCode;
    this.posterLayout = posterLayout;
    this.tvCopyLink = tvCopyLink;
    this.tvInviteCode = tvInviteCode;
    this.tvPriceBehindInPoster = tvPriceBehindInPoster;
    this.tvPriceDiscountInPoster = tvPriceDiscountInPoster;
    this.tvPriceFrontInPoster = tvPriceFrontInPoster;
    this.tvPriceSymbolInPoster = tvPriceSymbolInPoster;
    this.tvSaveImage = tvSaveImage;
    this.tvShareFriend = tvShareFriend;
    this.tvShareFriendArea = tvShareFriendArea;
    this.tvTitleInPoster = tvTitleInPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_good_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id first and then looks it up, so id always names the view whose absence
      // ends the block.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      CardView contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconImageInPoster;
      ImageView iconImageInPoster = rootView.findViewById(id);
      if (iconImageInPoster == null) {
        break missingId;
      }

      id = R.id.imageInPoster;
      ImageView imageInPoster = rootView.findViewById(id);
      if (imageInPoster == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      // The id spelling img_Qr_code differs from the field name imgQrCode; a change to the id in
      // the layout must be matched here, or this lookup fails at run time.
      id = R.id.img_Qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.poster_layout;
      LinearLayout posterLayout = rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }

      // The id tv_copy_link maps to the field tvCopyLink; the other text views use ids that
      // already match their field names.
      id = R.id.tv_copy_link;
      TextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvPriceBehindInPoster;
      TextView tvPriceBehindInPoster = rootView.findViewById(id);
      if (tvPriceBehindInPoster == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscountInPoster;
      TextView tvPriceDiscountInPoster = rootView.findViewById(id);
      if (tvPriceDiscountInPoster == null) {
        break missingId;
      }

      id = R.id.tvPriceFrontInPoster;
      TextView tvPriceFrontInPoster = rootView.findViewById(id);
      if (tvPriceFrontInPoster == null) {
        break missingId;
      }

      id = R.id.tvPriceSymbolInPoster;
      TextView tvPriceSymbolInPoster = rootView.findViewById(id);
      if (tvPriceSymbolInPoster == null) {
        break missingId;
      }

      id = R.id.tvSaveImage;
      TextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tvShareFriend;
      TextView tvShareFriend = rootView.findViewById(id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tvShareFriendArea;
      TextView tvShareFriendArea = rootView.findViewById(id);
      if (tvShareFriendArea == null) {
        break missingId;
      }

      id = R.id.tvTitleInPoster;
      TextView tvTitleInPoster = rootView.findViewById(id);
      if (tvTitleInPoster == null) {
        break missingId;
      }

      // Ten of these arguments are TextViews in a row, so a reordering would compile but bind
      // fields to the wrong views; the order must follow the constructor's parameter list exactly.
      return new DialogGoodShareBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
          iconImageInPoster, imageInPoster, imgHead, imgQrCode, posterLayout, tvCopyLink,
          tvInviteCode, tvPriceBehindInPoster, tvPriceDiscountInPoster, tvPriceFrontInPoster,
          tvPriceSymbolInPoster, tvSaveImage, tvShareFriend, tvShareFriendArea, tvTitleInPoster);
    }
    // Only the first absent id is named; if several are missing, the others surface one at a time
    // as each is added to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
