/*
 * Binds the item_home_sort_detail layout, a LinearLayout root with an ImageView imgSortIcon and a
 * TextView tvSortName. Both inflate overloads inflate the layout and delegate to bind. bind looks
 * up the two children in order and passes them, with the root, to the private constructor. The
 * first child not found stops the lookup and raises a NullPointerException naming its id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class ItemHomeSortDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSortIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvSortName;

  private ItemHomeSortDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSortIcon, @NonNull LinearLayout itemLayout,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.imgSortIcon = imgSortIcon;
    this.itemLayout = itemLayout;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSortDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSortDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root rather than parent, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_sort_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSortDetailBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgSortIcon;
      ImageView imgSortIcon = rootView.findViewById(R.id.imgSortIcon);
      if (imgSortIcon == null) {
        break missingId;
      }

      // No lookup happens here: itemLayout is the root cast to LinearLayout, so it and getRoot()
      // are the same object. The cast throws ClassCastException for any other root type. id still
      // holds R.id.imgSortIcon until the next assignment moves it on.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tvSortName;
      TextView tvSortName = rootView.findViewById(R.id.tvSortName);
      if (tvSortName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new ItemHomeSortDetailBinding((LinearLayout) rootView, imgSortIcon, itemLayout,
          tvSortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
