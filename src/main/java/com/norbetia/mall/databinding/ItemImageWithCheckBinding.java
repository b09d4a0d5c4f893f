/*
 * Binds the item_image_with_check layout: a RelativeLayout root with a CustomImageView image and
 * an ImageView imgCheck. The inflate overloads inflate it and delegate to bind, which finds image,
 * then imgCheck, and builds the binding only when both exist. The first missing one raises a
 * NullPointerException naming its id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.CustomImageView;

public final class ItemImageWithCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final ImageView imgCheck;

  private ItemImageWithCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView image, @NonNull ImageView imgCheck) {
    this.rootView = rootView;
    this.image = image;
    this.imgCheck = imgCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_with_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageWithCheckBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image;
      // The assignment casts the result to CustomImageView, so a view with id image of another
      // class throws ClassCastException rather than being treated as missing.
      CustomImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(R.id.imgCheck);
      if (imgCheck == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a RelativeLayout or this cast
      // throws.
      return new ItemImageWithCheckBinding((RelativeLayout) rootView, image, imgCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
