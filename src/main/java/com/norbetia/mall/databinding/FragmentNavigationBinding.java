/*
 * Binds the fragment_navigation layout to typed view references. inflate builds the tree and
 * passes its root to bind, and bind looks up every required child by ID before the private
 * constructor stores them. The root must be a LinearLayout, and the included emptyLayout view is
 * wrapped in its own EmptyLayoutBinding. A missing child ends binding with a NullPointerException
 * that names its ID.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final RecyclerView rvSortDetail;

  @NonNull
  public final TextView searchLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvType;

  private FragmentNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull LinearLayout layout,
      @NonNull RecyclerView rvSort, @NonNull RecyclerView rvSortDetail,
      @NonNull TextView searchLayout, @NonNull TextView tvSearch, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layout = layout;
    this.rvSort = rvSort;
    this.rvSortDetail = rvSortDetail;
    this.searchLayout = searchLayout;
    this.tvSearch = tvSearch;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a non-null parent only supplies layout parameters. Attaching
    // happens on the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. With rvSort
    // present and rvSortDetail absent, the message names rvSortDetail.
    missingId: {
      View emptyLayout;
      id = R.id.emptyLayout;
      emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      // This cast runs before the later lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rvSort;
      RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.rvSortDetail;
      RecyclerView rvSortDetail = rootView.findViewById(id);
      if (rvSortDetail == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextView searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((LinearLayout) rootView, binding_emptyLayout, layout,
          rvSort, rvSortDetail, searchLayout, tvSearch, tvType);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
