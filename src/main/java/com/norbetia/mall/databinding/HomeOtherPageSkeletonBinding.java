/*
 * Binds the home_other_page_skeleton layout, exposing its LinearLayout root and a single child
 * LinearLayout found by id. inflate hands the inflated root to bind, which fails with a
 * NullPointerException naming the id if that child is absent.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class HomeOtherPageSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout5;

  private HomeOtherPageSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout5) {
    this.rootView = rootView;
    this.layout5 = layout5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOtherPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOtherPageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_other_page_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOtherPageSkeletonBinding bind(@NonNull View rootView) {
    // With one required view, the id constant is used directly instead of being tracked in a
    // variable and a labelled block.
    LinearLayout layout5 = rootView.findViewById(R.id.layout5);
    if (layout5 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout5);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after layout5 is found, so a root of another type fails here with
    // ClassCastException.
    return new HomeOtherPageSkeletonBinding((LinearLayout) rootView, layout5);
  }
}
