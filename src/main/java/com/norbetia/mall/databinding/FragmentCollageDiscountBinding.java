/*
 * Binds the fragment_collage_discount layout, whose root is a SmartRefreshLayout, to typed fields
 * for its countdown row, SnapUpCountDownTimerView, list container, RecyclerView and discount-day
 * text. Both inflate methods end in bind, which resolves five children by ID in declaration order
 * and reuses the root as refreshLayout. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the first missing ID.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.SnapUpCountDownTimerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCollageDiscountBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final SnapUpCountDownTimerView countDownTimerView;

  @NonNull
  public final FrameLayout listLayout;

  /**
   * Holds the same object as rootView, so calls on this field and on getRoot act on one refresh
   * layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodList;

  @NonNull
  public final TextView tvDiscountDay;

  private FragmentCollageDiscountBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout countDownLayout,
      @NonNull SnapUpCountDownTimerView countDownTimerView, @NonNull FrameLayout listLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGoodList,
      @NonNull TextView tvDiscountDay) {
    this.rootView = rootView;
    this.countDownLayout = countDownLayout;
    this.countDownTimerView = countDownTimerView;
    this.listLayout = listLayout;
    this.refreshLayout = refreshLayout;
    this.rvGoodList = rvGoodList;
    this.tvDiscountDay = tvDiscountDay;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollageDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollageDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added to parent separately,
    // so the inflater returns the inflated root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_collage_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollageDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countDownLayout;
      LinearLayout countDownLayout = rootView.findViewById(id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.countDownTimerView;
      // The layout must declare SnapUpCountDownTimerView at this ID, or the assignment throws
      // ClassCastException.
      SnapUpCountDownTimerView countDownTimerView = rootView.findViewById(id);
      if (countDownTimerView == null) {
        break missingId;
      }

      id = R.id.listLayout;
      FrameLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds listLayout's ID until the next assignment. This
      // cast is where a root of another type fails, with a ClassCastException rather than the
      // missing-ID message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvGoodList;
      RecyclerView rvGoodList = rootView.findViewById(id);
      if (rvGoodList == null) {
        break missingId;
      }

      id = R.id.tvDiscountDay;
      TextView tvDiscountDay = rootView.findViewById(id);
      if (tvDiscountDay == null) {
        break missingId;
      }

      return new FragmentCollageDiscountBinding((SmartRefreshLayout) rootView, countDownLayout,
          countDownTimerView, listLayout, refreshLayout, rvGoodList, tvDiscountDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
