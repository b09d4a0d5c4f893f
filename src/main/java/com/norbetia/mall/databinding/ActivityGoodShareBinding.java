/*
 * Gives typed access to every view in the activity_good_share layout, so callers need no lookups
 * of their own. The two inflate methods create the layout and pass its root to bind, and bind can
 * also be called on a view that was inflated elsewhere. bind searches for each required id in a
 * fixed order. If all are found, it passes them to the private constructor; if not, it throws a
 * NullPointerException that names the first id it could not find. All fields are final and set
 * once, so an instance keeps referring to the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

/**
 * An instance exists only after all 23 required views have been found, so none of its public
 * fields is ever null.
 */
public final class ActivityGoodShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the bound view to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImageInPoster;

  @NonNull
  public final ImageView imageInPoster;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final RecyclerView rvShareImages;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvCopyTaoToken;

  @NonNull
  public final TextView tvCopyText;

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
  public final TextView tvShareInfo;

  @NonNull
  public final TextView tvTitleInPoster;

  /**
   * Private, so bind is the only way in, and bind passes only values it has already checked
   * against null.
   */
  private ActivityGoodShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImageInPoster, @NonNull ImageView imageInPoster,
      @NonNull ImageView imgHead, @NonNull ImageView imgQrCode, @NonNull LinearLayout layout,
      @NonNull LinearLayout posterLayout, @NonNull RecyclerView rvShareImages,
      @NonNull TitleView titleView, @NonNull TextView tvCopyLink, @NonNull TextView tvCopyTaoToken,
      @NonNull TextView tvCopyText, @NonNull TextView tvInviteCode,
      @NonNull TextView tvPriceBehindInPoster, @NonNull TextView tvPriceDiscountInPoster,
      @NonNull TextView tvPriceFrontInPoster, @NonNull TextView tvPriceSymbolInPoster,
      @NonNull TextView tvSaveImage, @NonNull TextView tvShareFriend,
      @NonNull TextView tvShareFriendArea, @NonNull TextView tvShareInfo,
      @NonNull TextView tvTitleInPoster) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.iconImageInPoster = iconImageInPoster;
    this.imageInPoster = imageInPoster;
    this.imgHead = imgHead;
    this.imgQrCode = imgQrCode;
    this.layout = layout;
    this.posterLayout = posterLayout;
    this.rvShareImages = rvShareImages;
    this.titleView = titleView;
    this.tvCopyLink = tvCopyLink;
    this.tvCopyTaoToken = tvCopyTaoToken;
    this.tvCopyText = tvCopyText;
    this.tvInviteCode = tvInviteCode;
    this.tvPriceBehindInPoster = tvPriceBehindInPoster;
    this.tvPriceDiscountInPoster = tvPriceDiscountInPoster;
    this.tvPriceFrontInPoster = tvPriceFrontInPoster;
    this.tvPriceSymbolInPoster = tvPriceSymbolInPoster;
    this.tvSaveImage = tvSaveImage;
    this.tvShareFriend = tvShareFriend;
    this.tvShareFriendArea = tvShareFriendArea;
    this.tvShareInfo = tvShareInfo;
    this.tvTitleInPoster = tvTitleInPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout_* attributes get no parent
    // to resolve against, and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind always receives the view that holds the ids; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_good_share, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodShareBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves the block early while id still holds the id that failed; the
    // return inside the block is reached only when every lookup succeeded.
    missingId: {
      // The order of lookups decides what gets reported. If both bottomLayout and tvSaveImage are
      // absent, only bottomLayout's name appears in the exception.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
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

      id = R.id.imgQrCode;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.posterLayout;
      LinearLayout posterLayout = rootView.findViewById(id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.rvShareImages;
      // Only the RecyclerView is looked up here; its adapter and layout manager have to be set by
      // the caller.
      RecyclerView rvShareImages = rootView.findViewById(id);
      if (rvShareImages == null) {
        break missingId;
      }

      id = R.id.titleView;
      // findViewById's generic result is cast to TitleView on assignment, so a view with this id
      // but of another class throws ClassCastException instead of breaking out.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvCopyTaoToken;
      TextView tvCopyTaoToken = rootView.findViewById(id);
      if (tvCopyTaoToken == null) {
        break missingId;
      }

      id = R.id.tvCopyText;
      TextView tvCopyText = rootView.findViewById(id);
      if (tvCopyText == null) {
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

      id = R.id.tvShareInfo;
      TextView tvShareInfo = rootView.findViewById(id);
      if (tvShareInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleInPoster;
      TextView tvTitleInPoster = rootView.findViewById(id);
      if (tvTitleInPoster == null) {
        break missingId;
      }

      // This cast assumes the view passed to bind is a RelativeLayout; any other root type that
      // holds all the ids fails here, after every lookup has passed.
      return new ActivityGoodShareBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
          iconImageInPoster, imageInPoster, imgHead, imgQrCode, layout, posterLayout, rvShareImages,
          titleView, tvCopyLink, tvCopyTaoToken, tvCopyText, tvInviteCode, tvPriceBehindInPoster,
          tvPriceDiscountInPoster, tvPriceFrontInPoster, tvPriceSymbolInPoster, tvSaveImage,
          tvShareFriend, tvShareFriendArea, tvShareInfo, tvTitleInPoster);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks a view fails here at bind time rather
    // than later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
