/*
 * Wraps a view tree inflated from item_share_layout, with a RelativeLayout root, and keeps
 * references to six child views: an inner layout, two rounded images, a head image, an info
 * container and the invite-code text. Callers either inflate the layout and optionally attach it,
 * or bind an existing tree. Both paths go through bind, which looks up each id in order and throws
 * on the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class ItemShareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activeLayout;

  @NonNull
  public final RoundedImageView imageBg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundedImageView imgInviteCode;

  @NonNull
  public final LinearLayout shareInfoLayout;

  @NonNull
  public final TextView tvInviteCode;

  /**
   * Private, so the only way in is through bind, which has already found each view.
   */
  private ItemShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activeLayout, @NonNull RoundedImageView imageBg,
      @NonNull ImageView imgHead, @NonNull RoundedImageView imgInviteCode,
      @NonNull LinearLayout shareInfoLayout, @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.imageBg = imageBg;
    this.imgHead = imgHead;
    this.imgInviteCode = imgInviteCode;
    this.shareInfoLayout = shareInfoLayout;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attachToParent decides whether it is added below.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it holding the id of the first missing
      // view. This layout's imageBg is found through R.id.imageBg.
      id = R.id.activeLayout;
      RelativeLayout activeLayout = rootView.findViewById(id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.imageBg;
      RoundedImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgInviteCode;
      RoundedImageView imgInviteCode = rootView.findViewById(id);
      if (imgInviteCode == null) {
        break missingId;
      }

      id = R.id.shareInfoLayout;
      LinearLayout shareInfoLayout = rootView.findViewById(id);
      if (shareInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemShareLayoutBinding((RelativeLayout) rootView, activeLayout, imageBg, imgHead,
          imgInviteCode, shareInfoLayout, tvInviteCode);
    }
    // Turns the id that failed into its resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
