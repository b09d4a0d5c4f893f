/*
 * Binds the fragment_tab_sort layout under a LinearLayout root: a refresh container, two
 * RecyclerViews, a search section, a title view and a search text view, plus the included
 * emptyLayout wrapped in its own EmptyLayoutBinding. inflate gives the root to bind, which
 * resolves each child by ID in a fixed order. The private constructor is reached only when all of
 * them exist, and the first missing ID is thrown as a NullPointerException.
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
import com.norbetia.mall.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTabSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * The root itself, cast in bind, not a separately located child.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final RecyclerView rvSortDetail;

  /**
   * FragmentNavigationBinding declares searchLayout as a TextView; here it is a LinearLayout.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleView titleLayout;

  @NonNull
  public final TextView tvSearch;

  private FragmentTabSortBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull LinearLayout layout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSort,
      @NonNull RecyclerView rvSortDetail, @NonNull LinearLayout searchLayout,
      @NonNull TitleView titleLayout, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layout = layout;
    this.refreshLayout = refreshLayout;
    this.rvSort = rvSort;
    this.rvSortDetail = rvSortDetail;
    this.searchLayout = searchLayout;
    this.titleLayout = titleLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View emptyLayout;
      // id tracks the lookup in progress. With emptyLayout and refreshLayout found but rvSort
      // missing, the break leaves id at R.id.rvSort and the message names it.
      id = R.id.emptyLayout;
      emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      // Runs after the emptyLayout check, so a missing included layout is reported before a wrong
      // root type raises ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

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
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleView titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new FragmentTabSortBinding((LinearLayout) rootView, binding_emptyLayout, layout,
          refreshLayout, rvSort, rvSortDetail, searchLayout, titleLayout, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
