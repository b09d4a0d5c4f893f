/*
 * Binds the activity_system_config layout: a LinearLayout root holding a RecyclerView and a
 * TitleView, both required. inflate creates the tree, and bind looks up the two children and
 * either returns the binding or throws with the missing id's name.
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

public final class ActivitySystemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSystemPermission;

  @NonNull
  public final TitleView titleView;

  /**
   * Private; only bind creates instances, and only after both lookups succeed.
   */
  private ActivitySystemConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSystemPermission, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvSystemPermission = rvSystemPermission;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root; if attachToParent is
    // true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_system_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // rvSystemPermission is checked first, so if both children are absent the message names
    // rvSystemPermission.
    missingId: {
      id = R.id.rvSystemPermission;
      RecyclerView rvSystemPermission = rootView.findViewById(id);
      if (rvSystemPermission == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivitySystemConfigBinding((LinearLayout) rootView, rvSystemPermission,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
