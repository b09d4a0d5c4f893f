/*
 * Binds a LinearLayout root that holds an inner LinearLayout and three TextViews. inflate builds
 * the tree from the layout resource and passes its root to bind. bind requires bottomLayout,
 * tvCopyLink, tvShareFriend and tvShareFriendArea, in that order, and throws a
 * NullPointerException naming the first ID it cannot find. On success all five views are kept in
 * final fields.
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

import com.norbetia.mall.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareFriendArea;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView tvCopyLink, @NonNull TextView tvShareFriend,
      @NonNull TextView tvShareFriendArea) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.tvCopyLink = tvCopyLink;
    this.tvShareFriend = tvShareFriend;
    this.tvShareFriendArea = tvShareFriendArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params that match the parent's
    // type. The one-argument inflate passes null, so there no params are built from a parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // bottomLayout is found by ID like the text views, while the root is only cast and never
      // looked up.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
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

      // The root cast happens only once all four children exist, so a wrong root type shows up as
      // ClassCastException only for layouts that are otherwise complete.
      return new DialogShareBinding((LinearLayout) rootView, bottomLayout, tvCopyLink, tvShareFriend,
          tvShareFriendArea);
    }
    // id names the first child that was not found, and getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
