/*
 * Binds the message-list layout, exposing its RecyclerView and title view under a LinearLayout
 * root. bind checks rvMessage before titleView and throws on the first missing one; both inflate
 * overloads route through it.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TitleView titleView;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMessage,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes only layout params; attaching, if asked, is done
    // by addView before bind runs.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // The label groups both lookups so either null result jumps to the shared error path, with id
    // set to the failing one.
    missingId: {
      id = R.id.rvMessage;
      RecyclerView rvMessage = rootView.findViewById(R.id.rvMessage);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type fails only after both lookups pass.
      return new ActivityMessageBinding((LinearLayout) rootView, rvMessage, titleView);
    }
    // With rvMessage absent, the message ends in id/rvMessage whether or not titleView exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
