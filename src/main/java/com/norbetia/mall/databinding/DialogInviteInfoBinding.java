/*
 * Binds the dialog_invite_info layout: a LinearLayout root with a button, two image views, a
 * nested success layout and four text views. Both inflate overloads build the tree and hand it to
 * bind. bind resolves the eight children in order and stops at the first null, turning that id
 * into the exception message. Otherwise the private constructor stores all eight views as non-null
 * public fields.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class DialogInviteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view with id btnCommit must be a Button or a subclass; the assignment
   * from findViewById casts through generics, and a view of another type would fail with a
   * ClassCastException.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView imgHead;

  /**
   * A LinearLayout nested inside the root, not the root itself; it is found by id like the other
   * children.
   */
  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInviteInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private DialogInviteInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ImageView iconClose, @NonNull ImageView imgHead,
      @NonNull LinearLayout successLayout, @NonNull TextView tvError,
      @NonNull TextView tvInviteInfo, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.iconClose = iconClose;
    this.imgHead = imgHead;
    this.successLayout = successLayout;
    this.tvError = tvError;
    this.tvInviteInfo = tvInviteInfo;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that one code path covers both values of attachToParent
    // before bind runs.
    View root = inflater.inflate(R.layout.dialog_invite_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it identifies which of the eight
      // children was absent.
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = rootView.findViewById(id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInviteInfo;
      TextView tvInviteInfo = rootView.findViewById(id);
      if (tvInviteInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The four trailing TextView arguments share one type, so their order must match the
      // constructor's parameters to keep each field bound to its own view.
      return new DialogInviteInfoBinding((LinearLayout) rootView, btnCommit, iconClose, imgHead,
          successLayout, tvError, tvInviteInfo, tvName, tvTip);
    }
    // The id left in id is always a declared resource, so getResourceName can resolve it and the
    // message names the missing child, for example one ending in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
