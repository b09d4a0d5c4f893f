/*
 * Binds the item_home_sort layout, whose root is a LinearLayout holding a TextView with id
 * tvSortName. The inflate overloads build the tree and pass it to bind, which checks that one
 * child and builds the binding through the private constructor. A missing child ends in a
 * NullPointerException naming its id.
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

public final class ItemHomeSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvSortName;

  private ItemHomeSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. A non-null parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.item_home_sort, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSortBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // itemLayout is the root itself, not a looked-up child, so itemLayout and getRoot() are the
      // same object and it needs no null check. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tvSortName;
      TextView tvSortName = rootView.findViewById(R.id.tvSortName);
      if (tvSortName == null) {
        break missingId;
      }

      return new ItemHomeSortBinding((LinearLayout) rootView, itemLayout, tvSortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
