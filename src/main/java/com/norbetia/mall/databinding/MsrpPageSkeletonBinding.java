/*
 * Binds the msrp_page_skeleton layout, whose LinearLayout root and one child, view2, are the only
 * views exposed. The inflate overloads build the tree and hand its root to bind. bind looks up
 * view2 and builds the binding if it is present; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

public final class MsrpPageSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View view2;

  private MsrpPageSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View view2) {
    this.rootView = rootView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsrpPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsrpPageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the root and not parent; if asked, it is
    // attached afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msrp_page_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsrpPageSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the only way out of the labelled block is the break taken when
    // view2 is absent.
    missingId: {
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs only after view2 is found, and throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new MsrpPageSkeletonBinding((LinearLayout) rootView, view2);
    }
    // getResourceName gives the full resource name of view2's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
