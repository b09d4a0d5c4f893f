/*
 * Binds the fragment_shop_car layout: a LinearLayout root holding a manageLayout section, a
 * refreshable list, two TitleView instances under different IDs and two text views. inflate passes
 * the inflated root to bind, which casts it first and then resolves seven children in order. The
 * private constructor runs only when all of them are found; otherwise a NullPointerException names
 * the first missing ID.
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

public final class FragmentShopCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases the root: bind assigns the cast rootView here, so layout and getRoot() return one
   * object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShopCar;

  /**
   * Distinct from titleView: both are TitleView instances but are bound by separate IDs, so each
   * field refers to its own view.
   */
  @NonNull
  public final TitleView titleLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  private FragmentShopCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout manageLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvShopCar, @NonNull TitleView titleLayout,
      @NonNull TitleView titleView, @NonNull TextView tvAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.layout = layout;
    this.manageLayout = manageLayout;
    this.refreshLayout = refreshLayout;
    this.rvShopCar = rvShopCar;
    this.titleLayout = titleLayout;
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
  public static FragmentShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is the first step, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than a missing-ID error.
      LinearLayout layout = (LinearLayout) rootView;

      // Each id assignment comes before its lookup so the exception after the block can name the
      // view that failed. For example, it names R.id.tvAll if manageLayout through titleView
      // resolve but tvAll does not.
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

      id = R.id.titleLayout;
      TitleView titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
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

      return new FragmentShopCarBinding((LinearLayout) rootView, layout, manageLayout,
          refreshLayout, rvShopCar, titleLayout, titleView, tvAll, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
