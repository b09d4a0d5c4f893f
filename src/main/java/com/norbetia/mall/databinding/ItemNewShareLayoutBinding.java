/*
 * Wraps a view tree inflated from item_new_share_layout and keeps direct references to six of its
 * child views, so callers do not repeat lookups. An instance comes from inflate, which inflates
 * the layout, optionally attaches it and then passes the root to bind, or from bind called on a
 * tree that already exists. Bind looks up every child id in turn and throws on the first one it
 * cannot find, so a returned instance never holds a null view.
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

public final class ItemNewShareLayoutBinding implements ViewBinding {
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
   * Private, so instances are built only by bind, after every view has already been found.
   */
  private ItemNewShareLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ItemNewShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent but
    // leaves attaching to the next step. When attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_new_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id in id before the null test, so when a break leaves the block, id
      // names the missing view. Only the first missing view is reported. Here imageBg is found
      // through R.id.image_bg.
      id = R.id.activeLayout;
      RelativeLayout activeLayout = rootView.findViewById(id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.image_bg;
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

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemNewShareLayoutBinding((RelativeLayout) rootView, activeLayout, imageBg,
          imgHead, imgInviteCode, shareInfoLayout, tvInviteCode);
    }
    // Turns the numeric id that failed into its full resource name, so the exception message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
