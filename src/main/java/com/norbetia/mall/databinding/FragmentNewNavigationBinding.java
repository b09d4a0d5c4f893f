/*
 * Binds the fragment_new_navigation layout, which holds a refresh container, a tab strip, a title
 * view and a detail list under a LinearLayout root. inflate produces the view tree and hands the
 * root to bind. bind resolves each child by ID in a fixed order, and only a complete set reaches
 * the private constructor. The included emptyLayout is wrapped in a nested EmptyLayoutBinding, and
 * the layout field is the root itself. The first absent ID aborts binding with a
 * NullPointerException.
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
import com.norbetia.mall.widget.MyTabLayout;
import com.norbetia.mall.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * Same object as rootView, assigned by the cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSortDetail;

  @NonNull
  public final TextView searchLayout;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSearch;

  private FragmentNewNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull LinearLayout layout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSortDetail,
      @NonNull TextView searchLayout, @NonNull MyTabLayout tabLayout, @NonNull TitleView titleView,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layout = layout;
    this.refreshLayout = refreshLayout;
    this.rvSortDetail = rvSortDetail;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_new_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyLayout, refreshLayout, rvSortDetail, searchLayout, tabLayout, titleView,
    // tvSearch, and id holds the one last tried. If tabLayout is the first one absent, the
    // exception names tabLayout even if tvSearch is absent too.
    missingId: {
      View emptyLayout;
      id = R.id.emptyLayout;
      emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      // The cast runs after the emptyLayout check but before the other lookups. A missing
      // emptyLayout is reported first, while a root that is not a LinearLayout throws
      // ClassCastException before the remaining IDs are checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.tabLayout;
      MyTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new FragmentNewNavigationBinding((LinearLayout) rootView, binding_emptyLayout, layout,
          refreshLayout, rvSortDetail, searchLayout, tabLayout, titleView, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
