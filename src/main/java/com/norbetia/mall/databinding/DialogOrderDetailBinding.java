/*
 * Binds a LinearLayout root that contains a LabelsView. bind looks up the labels child and fails
 * with a NullPointerException naming its ID when it is absent. It also exposes the root a second
 * time under the name layout.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.norbetia.mall.R;

public final class DialogOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final LinearLayout layout;

  private DialogOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull LabelsView labels,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.labels = labels;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in inflate, so that bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.labels;
      LabelsView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      // layout is the root view itself, not a child, so layout and getRoot() are the same object
      // and no lookup can fail here.
      LinearLayout layout = (LinearLayout) rootView;

      return new DialogOrderDetailBinding((LinearLayout) rootView, labels, layout);
    }
    // This line is reached only when labels is missing, so id always equals R.id.labels at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
