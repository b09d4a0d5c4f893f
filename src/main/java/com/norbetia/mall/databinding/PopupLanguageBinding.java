/*
 * Binds a language popup layout: a RelativeLayout root holding an image and a RecyclerView. bind
 * finds both children by id and builds the holder, or throws naming whichever is missing first.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class PopupLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView rvCountry;

  private PopupLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView rvCountry) {
    this.rootView = rootView;
    this.image = image;
    this.rvCountry = rvCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from the com.hjq.shape package's R class rather than this app's, so the
      // layout must use that same id for the lookup to succeed.
      ImageView image = rootView.findViewById(com.hjq.shape.R.id.image);
      if (image == null) {
        id = com.hjq.shape.R.id.image;
        break missingId;
      }

      // Checked only after the image was found; if both views are missing, the message names the
      // image.
      RecyclerView rvCountry = rootView.findViewById(R.id.rvCountry);
      if (rvCountry == null) {
        id = R.id.rvCountry;
        break missingId;
      }

      return new PopupLanguageBinding((RelativeLayout) rootView, image, rvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
