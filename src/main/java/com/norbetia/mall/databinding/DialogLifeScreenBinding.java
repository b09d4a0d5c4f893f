/*
 * Binds a LinearLayout root holding two LabelsView groups and two TextViews, exposing each as a
 * final field. Either inflate overload inflates the layout and passes the result to bind. bind
 * finds the four children in a fixed order (couponLabels, priceLabels, tvConfirm, tvReset) and
 * stops at the first one that is absent. The binding holds only view references, and it leaves
 * filling the labels or wiring the two text views to its caller.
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

import com.donkingliang.labels.LabelsView;
import com.norbetia.mall.R;

public final class DialogLifeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelsView couponLabels;

  @NonNull
  public final LabelsView priceLabels;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private DialogLifeScreenBinding(@NonNull LinearLayout rootView, @NonNull LabelsView couponLabels,
      @NonNull LabelsView priceLabels, @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.couponLabels = couponLabels;
    this.priceLabels = priceLabels;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLifeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLifeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand gives the root parent-based
    // layout params in both cases. Only with attachToParent true must parent be non-null.
    View root = inflater.inflate(R.layout.dialog_life_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLifeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search the root and its descendants. If two required views are missing, only the
    // earlier one in this order is reported.
    missingId: {
      id = R.id.couponLabels;
      LabelsView couponLabels = rootView.findViewById(id);
      if (couponLabels == null) {
        break missingId;
      }

      id = R.id.priceLabels;
      LabelsView priceLabels = rootView.findViewById(id);
      if (priceLabels == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the binding is built with four non-null
      // children. The root is cast rather than checked, so a root of any other class throws
      // ClassCastException here.
      return new DialogLifeScreenBinding((LinearLayout) rootView, couponLabels, priceLabels,
          tvConfirm, tvReset);
    }
    // id holds the ID whose lookup failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
