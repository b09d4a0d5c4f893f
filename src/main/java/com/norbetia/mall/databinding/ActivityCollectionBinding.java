/*
 * Binds the activity_collection layout's refresh container, RecyclerView, title bar, manage row
 * and its two text actions to typed fields. The inflate overloads create the tree and delegate to
 * bind. bind resolves the six children in a fixed order and either returns a holder with all of
 * them or throws on the first gap. getRoot returns the outer LinearLayout for use as the content
 * view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout; it is the only way back to the whole
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShopCar;

  @NonNull
  public final com.norbetia.mall.widget.TitleView titleView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  private ActivityCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manageLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvShopCar, @NonNull com.norbetia.mall.widget.TitleView titleView,
      @NonNull TextView tvAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.manageLayout = manageLayout;
    this.refreshLayout = refreshLayout;
    this.rvShopCar = rvShopCar;
    this.titleView = titleView;
    this.tvAll = tvAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's params from, so layout_
    // attributes on the root are ignored until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // Attachment happens here instead of inside inflate, so the return value is always the
    // layout's own root and never the parent. A null parent with true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both tvAll and tvDelete are absent, the
      // error names only tvAll, because the block exits at tvAll.
      id = R.id.manageLayout;
      LinearLayout manageLayout = rootView.findViewById(id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvShopCar;
      RecyclerView rvShopCar = rootView.findViewById(id);
      if (rvShopCar == null) {
        break missingId;
      }

      id = R.id.titleView;
      com.norbetia.mall.widget.TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ActivityCollectionBinding((LinearLayout) rootView, manageLayout, refreshLayout,
          rvShopCar, titleView, tvAll, tvDelete);
    }
    // The local String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
