/*
 * Binds the dialog_circle layout: a LinearLayout root holding a close icon and a LabelsView from
 * the labels library. The inflate overloads delegate to bind, which looks up both children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.norbetia.mall.R;

public final class DialogCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LabelsView labelView;

  private DialogCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconClose,
      @NonNull LabelsView labelView) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the add below calls a method
    // on it.
    View root = inflater.inflate(R.layout.dialog_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iconClose;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelsView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // Both children are non-null here, so every public field of the binding is set to a found
      // view; the cast fails if the root is not a LinearLayout.
      return new DialogCircleBinding((LinearLayout) rootView, iconClose, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
