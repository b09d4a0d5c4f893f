/*
 * Binds a share poster layout whose RelativeLayout root holds a rounded background image, a head
 * image, an invite code image and an invite code text. inflate builds the tree and calls bind,
 * which looks up the four children in order and returns the holder only if all exist; otherwise it
 * throws, naming the first missing one.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class SaveShareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activeLayoutPoster;

  @NonNull
  public final RoundedImageView imageBgPoster;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgInviteCodePoster;

  @NonNull
  public final TextView tvInviteCodePoster;

  private SaveShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activeLayoutPoster, @NonNull RoundedImageView imageBgPoster,
      @NonNull ImageView imgHead, @NonNull ImageView imgInviteCodePoster,
      @NonNull TextView tvInviteCodePoster) {
    this.rootView = rootView;
    this.activeLayoutPoster = activeLayoutPoster;
    this.imageBgPoster = imageBgPoster;
    this.imgHead = imgHead;
    this.imgInviteCodePoster = imgInviteCodePoster;
    this.tvInviteCodePoster = tvInviteCodePoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added below only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.save_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is also exposed as activeLayoutPoster, so that field and getRoot return the same
      // view; a root of any other type fails this cast with ClassCastException.
      RelativeLayout activeLayoutPoster = (RelativeLayout) rootView;

      // Lookups go background, head, invite code image, then invite code text; the first null
      // result breaks out, and later lookups are never tried.
      RoundedImageView imageBgPoster = rootView.findViewById(R.id.imageBgPoster);
      if (imageBgPoster == null) {
        id = R.id.imageBgPoster;
        break missingId;
      }

      ImageView imgHead = rootView.findViewById(R.id.imgHead);
      if (imgHead == null) {
        id = R.id.imgHead;
        break missingId;
      }

      ImageView imgInviteCodePoster = rootView.findViewById(R.id.imgInviteCodePoster);
      if (imgInviteCodePoster == null) {
        id = R.id.imgInviteCodePoster;
        break missingId;
      }

      TextView tvInviteCodePoster = rootView.findViewById(R.id.tvInviteCodePoster);
      if (tvInviteCodePoster == null) {
        id = R.id.tvInviteCodePoster;
        break missingId;
      }

      return new SaveShareLayoutBinding((RelativeLayout) rootView, activeLayoutPoster,
          imageBgPoster, imgHead, imgInviteCodePoster, tvInviteCodePoster);
    }
    // id here is always the one set just before the break, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
