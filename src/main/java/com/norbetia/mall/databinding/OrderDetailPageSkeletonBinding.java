/*
 * Binds a placeholder layout of nine plain views under a RelativeLayout root, each exposed as a
 * final field. inflate creates the tree and hands it to bind, which looks up every view by id. The
 * holder is built only when all nine are found; otherwise binding fails with an exception naming
 * the first missing id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class OrderDetailPageSkeletonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Bound to the id view4_1; the field name drops the underscore.
   */
  @NonNull
  public final View view41;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  private OrderDetailPageSkeletonBinding(@NonNull RelativeLayout rootView, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view41,
      @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view41 = view41;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailPageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_detail_page_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailPageSkeletonBinding bind(@NonNull View rootView) {
    // Holds the id of the first lookup that fails; it is read only after a break out of the
    // labelled block.
    int id;
    // Lookups run in field order from view1 through view8, and each null result breaks out at
    // once, so later views are not searched. For example, if view3 and view6 are both absent, the
    // exception names view3.
    missingId: {
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }

      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        id = R.id.view2;
        break missingId;
      }

      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        id = R.id.view3;
        break missingId;
      }

      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        id = R.id.view4;
        break missingId;
      }

      View view41 = rootView.findViewById(R.id.view4_1);
      if (view41 == null) {
        id = R.id.view4_1;
        break missingId;
      }

      View view5 = rootView.findViewById(R.id.view5);
      if (view5 == null) {
        id = R.id.view5;
        break missingId;
      }

      View view6 = rootView.findViewById(R.id.view6);
      if (view6 == null) {
        id = R.id.view6;
        break missingId;
      }

      View view7 = rootView.findViewById(R.id.view7);
      if (view7 == null) {
        id = R.id.view7;
        break missingId;
      }

      View view8 = rootView.findViewById(R.id.view8);
      if (view8 == null) {
        id = R.id.view8;
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast expects the root to be a
      // RelativeLayout.
      return new OrderDetailPageSkeletonBinding((RelativeLayout) rootView, view1, view2, view3, view4,
          view41, view5, view6, view7, view8);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
