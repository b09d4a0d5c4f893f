/*
 * Binds a LinearLayout root with three ImageViews and a TextView, and also exposes the root under
 * the field name layout. inflate creates the tree and calls bind. bind finds imageBg, imgHead,
 * imgInviteCode and tvInviteCode by ID and throws a NullPointerException naming the first one that
 * is absent. The returned binding holds final references, so getRoot() and layout always return
 * the same view.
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

import com.norbetia.mall.R;

public final class DialogShareImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgInviteCode;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvInviteCode;

  private DialogShareImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBg,
      @NonNull ImageView imgHead, @NonNull ImageView imgInviteCode, @NonNull LinearLayout layout,
      @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imgHead = imgHead;
    this.imgInviteCode = imgInviteCode;
    this.layout = layout;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message below.
    missingId: {
      id = R.id.imageBg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgInviteCode;
      ImageView imgInviteCode = rootView.findViewById(id);
      if (imgInviteCode == null) {
        break missingId;
      }

      // There is no lookup for layout: it is the root cast to LinearLayout. id is not updated, and
      // this step cannot reach the missing-view path.
      LinearLayout layout = (LinearLayout) rootView;

      // Because layout did not reassign id, a missing tvInviteCode still reports its own ID here.
      id = R.id.tvInviteCode;
      TextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      return new DialogShareImageBinding((LinearLayout) rootView, imageBg, imgHead, imgInviteCode,
          layout, tvInviteCode);
    }
    // This line is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
