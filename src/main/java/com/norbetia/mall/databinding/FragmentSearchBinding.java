/*
 * Binds the fragment_search layout: three filter text views, a history section with a LabelsView
 * and a delete image, and a refreshable result list, all under a LinearLayout root. inflate hands
 * the inflated root to bind, which checks ten IDs in alphabetical order. The holder is built
 * through the private constructor only when every one of them resolves. The first unresolved ID is
 * thrown as a NullPointerException, and rootView is reachable only through getRoot().
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final TextView tvComprehensive;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSearchHistory;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterLayout, @NonNull ImageView imgDelete, @NonNull LabelsView labels,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSearchList,
      @NonNull LinearLayout searchHistoryLayout, @NonNull TextView tvComprehensive,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvSales,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.imgDelete = imgDelete;
    this.labels = labels;
    this.refreshLayout = refreshLayout;
    this.rvSearchList = rvSearchList;
    this.searchHistoryLayout = searchHistoryLayout;
    this.tvComprehensive = tvComprehensive;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvSales = tvSales;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, the root is added to
    // parent right after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls into the exception below,
    // with id keeping the value of the failing lookup.
    missingId: {
      // findViewById searches the root and all its descendants, so these IDs may sit at any depth.
      // Each must resolve to a view of the declared type, or the assignment throws
      // ClassCastException.
      id = R.id.filterLayout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = rootView.findViewById(id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.searchHistoryLayout;
      LinearLayout searchHistoryLayout = rootView.findViewById(id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.tvComprehensive;
      TextView tvComprehensive = rootView.findViewById(id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      // Last check: with all earlier views present but tvSearchHistory absent, the message is the
      // fixed prefix followed by the resource name of tvSearchHistory.
      id = R.id.tvSearchHistory;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // The root cast comes only here, after all ten lookups, so a wrong root type surfaces only
      // when every child exists.
      return new FragmentSearchBinding((LinearLayout) rootView, filterLayout, imgDelete, labels,
          refreshLayout, rvSearchList, searchHistoryLayout, tvComprehensive, tvDiscountPrice,
          tvSales, tvSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
