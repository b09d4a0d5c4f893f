/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView: inflate builds the
 * view tree, then bind looks up the child and wraps both views in a holder whose fields are set
 * once. Callers use getRoot or refreshLayout for the outer view and rvGoodList for the list.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NewHomeListFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodList;

  private NewHomeListFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGoodList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGoodList = rvGoodList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching happens
    // below, so parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_home_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeListFragmentBinding bind(@NonNull View rootView) {
    // The root itself serves as refreshLayout, so rootView and refreshLayout refer to the same
    // object; a root of any other type throws ClassCastException here.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    RecyclerView rvGoodList = rootView.findViewById(R.id.rvGoodList);
    // A missing list stops binding with a NullPointerException that names the resource, so the
    // holder never carries a null field.
    if (rvGoodList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rvGoodList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NewHomeListFragmentBinding((SmartRefreshLayout) rootView, refreshLayout, rvGoodList
        );
  }
}
