/*
 * Holds direct references to the three sort option text views of include_sort_menu under a
 * LinearLayout root. Inflation always goes through bind, which finds each view by id and throws
 * rather than returning a binding with a view missing.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class IncludeSortMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvComprehensive;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvSales;

  private IncludeSortMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvComprehensive, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.tvComprehensive = tvComprehensive;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSortMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSortMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. The root is added to it
    // afterwards, and only when attachToParent is true, so a non-null parent is required in that
    // case.
    View root = inflater.inflate(R.layout.include_sort_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSortMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order comprehensive, discount price, then sales. The first null result
    // breaks out with id still holding that view's id, and the message built after the block
    // reports it.
    missingId: {
      id = R.id.tv_comprehensive;
      TextView tvComprehensive = rootView.findViewById(id);
      if (tvComprehensive == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new IncludeSortMenuBinding((LinearLayout) rootView, tvComprehensive, tvDiscountPrice,
          tvSales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
