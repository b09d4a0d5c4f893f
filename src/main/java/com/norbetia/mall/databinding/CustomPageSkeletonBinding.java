/*
 * Binds the custom_page_skeleton layout, a ConstraintLayout root holding one view under img_banner
 * and two LinearLayouts, layout4 and layout5. Both inflate overloads pass the new root to bind,
 * which looks the three children up in that order. Any absent child ends in a NullPointerException
 * naming its id, with no binding created.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class CustomPageSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imgBanner;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  private CustomPageSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull View imgBanner,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.layout4 = layout4;
    this.layout5 = layout5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done after inflation when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_page_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPageSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the view it could not find.
    int id;
    missingId: {
      // imgBanner is held as plain View, so any widget type under img_banner satisfies the lookup.
      View imgBanner = rootView.findViewById(R.id.img_banner);
      if (imgBanner == null) {
        id = R.id.img_banner;
        break missingId;
      }

      // These lookups assign to LinearLayout, so a view of another type under either id throws
      // ClassCastException rather than taking the missing-id path.
      LinearLayout layout4 = rootView.findViewById(R.id.layout4);
      if (layout4 == null) {
        id = R.id.layout4;
        break missingId;
      }

      LinearLayout layout5 = rootView.findViewById(R.id.layout5);
      if (layout5 == null) {
        id = R.id.layout5;
        break missingId;
      }

      // The root must be a ConstraintLayout here, unlike the LinearLayout roots of its sibling
      // holders.
      return new CustomPageSkeletonBinding((ConstraintLayout) rootView, imgBanner, layout4,
          layout5);
    }
    // The exception message carries the full resource name, for example package:id/layout5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
