/*
 * Binds a layout with a LinearLayout root and one RecyclerView, rvSortDetail. inflate creates the
 * tree, and bind checks for the list before wrapping both views in a holder.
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

public final class SortFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSortDetail;

  private SortFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSortDetail) {
    this.rootView = rootView;
    this.rvSortDetail = rvSortDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.sort_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortFragmentBinding bind(@NonNull View rootView) {
    RecyclerView rvSortDetail = rootView.findViewById(R.id.rvSortDetail);
    // With a single required child, no labelled block is used; a missing list throws at once with
    // its resource name.
    if (rvSortDetail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rvSortDetail);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SortFragmentBinding((LinearLayout) rootView, rvSortDetail);
  }
}
