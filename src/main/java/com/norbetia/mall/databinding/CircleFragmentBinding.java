/*
 * Binds the circle_fragment layout: a LinearLayout root holding an icon, a label container, a
 * SmartRefreshLayout, two RecyclerViews and a top view. Inflation always ends in bind, which
 * resolves the children by id one after another and stops at the first one missing. Besides the
 * private root behind getRoot, the root is also exposed as the public field rootView, so the two
 * fields refer to the same view. A missing child yields a NullPointerException carrying that id's
 * resource name.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CircleFragmentBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from the root itself by a cast, not found by id among the children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final View topView;

  private CircleFragmentBinding(@NonNull LinearLayout rootView_, @NonNull ImageView iconMore,
      @NonNull LinearLayout labelLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvCircle,
      @NonNull RecyclerView rvLabel, @NonNull View topView) {
    this.rootView_ = rootView_;
    this.iconMore = iconMore;
    this.labelLayout = labelLayout;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvCircle = rvCircle;
    this.rvLabel = rvLabel;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CircleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the view it could not find.
    int id;
    missingId: {
      // Children are resolved top to bottom; the first absent id wins, so a layout lacking both
      // iconMore and rvLabel reports iconMore.
      ImageView iconMore = rootView.findViewById(R.id.iconMore);
      if (iconMore == null) {
        id = R.id.iconMore;
        break missingId;
      }

      LinearLayout labelLayout = rootView.findViewById(R.id.labelLayout);
      if (labelLayout == null) {
        id = R.id.labelLayout;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      // A plain cast of the root, so this step can never take the missing-id path; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout rootViewLayout = (LinearLayout) rootView;

      RecyclerView rvCircle = rootView.findViewById(R.id.rvCircle);
      if (rvCircle == null) {
        id = R.id.rvCircle;
        break missingId;
      }

      RecyclerView rvLabel = rootView.findViewById(R.id.rvLabel);
      if (rvLabel == null) {
        id = R.id.rvLabel;
        break missingId;
      }

      // topView is typed as plain View, so a widget of any type under that id passes.
      View topView = rootView.findViewById(R.id.topView);
      if (topView == null) {
        id = R.id.topView;
        break missingId;
      }

      // The first and fifth arguments are the same root view, filling rootView_ and rootView
      // alike.
      return new CircleFragmentBinding((LinearLayout) rootView, iconMore, labelLayout,
          refreshLayout, rootViewLayout, rvCircle, rvLabel, topView);
    }
    // Only reached by a break, so id holds the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
