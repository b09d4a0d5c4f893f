/*
 * Binds the dialog_authority layout, a LinearLayout root holding two TextView buttons, a
 * RoundedImageView under img_head, four more TextViews and one plain View. Either inflate overload
 * hands the new root to bind, which resolves all eight children by id in field order. The first id
 * it cannot find stops the process with a NullPointerException naming it, so no partly filled
 * holder is ever returned. Each typed lookup also throws ClassCastException when its id holds a
 * view of another type.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbetia.mall.R;

public final class DialogAuthorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final View view;

  private DialogAuthorityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull RoundedImageView imgHead, @NonNull TextView tvDesc,
      @NonNull TextView tvMobile, @NonNull TextView tvNickname, @NonNull TextView tvPlatform,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.imgHead = imgHead;
    this.tvDesc = tvDesc;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvPlatform = tvPlatform;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the view it could not find.
    int id;
    missingId: {
      // Eight lookups run in this fixed order; a layout lacking both cancel and view reports
      // cancel only.
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        id = R.id.confirm;
        break missingId;
      }

      // The field imgHead comes from the id img_head, so the field name and the id differ.
      RoundedImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        id = R.id.img_head;
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        id = R.id.tvDesc;
        break missingId;
      }

      // tvMobile, tvNickname and tvPlatform are typed TextView, so they fail the same way as
      // cancel and confirm when absent or of another type.
      TextView tvMobile = rootView.findViewById(R.id.tvMobile);
      if (tvMobile == null) {
        id = R.id.tvMobile;
        break missingId;
      }

      TextView tvNickname = rootView.findViewById(R.id.tvNickname);
      if (tvNickname == null) {
        id = R.id.tvNickname;
        break missingId;
      }

      TextView tvPlatform = rootView.findViewById(R.id.tvPlatform);
      if (tvPlatform == null) {
        id = R.id.tvPlatform;
        break missingId;
      }

      // view is a plain View, so a widget of any type under that id satisfies the lookup.
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // All eight children are non-null here; the root must still be a LinearLayout for the cast
      // to pass.
      return new DialogAuthorityBinding((LinearLayout) rootView, cancel, confirm, imgHead, tvDesc,
          tvMobile, tvNickname, tvPlatform, view);
    }
    // Only reached by a break, so id holds the single lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
