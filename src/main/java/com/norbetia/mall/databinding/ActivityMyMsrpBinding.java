/*
 * Binds the MSRP list screen, whose RelativeLayout root contains a content layout, a RecyclerView,
 * a title view and a total label. inflate produces the tree and delegates to bind, which resolves
 * the four ids in order and throws on the first missing one, otherwise returning a holder with
 * each view in a final field.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.TitleView;

public final class ActivityMyMsrpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvMsrp;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvTotalMSRP;

  private ActivityMyMsrpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView rvMsrp,
      @NonNull TitleView titleView, @NonNull TextView tvTotalMSRP) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rvMsrp = rvMsrp;
    this.titleView = titleView;
    this.tvTotalMSRP = tvTotalMSRP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMsrpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMsrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the tree joins parent before bind
    // validates it.
    View root = inflater.inflate(R.layout.activity_my_msrp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMsrpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is found by id, not taken from the root, so it is a separate view from
      // getRoot().
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rvMsrp;
      RecyclerView rvMsrp = rootView.findViewById(R.id.rvMsrp);
      if (rvMsrp == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // Checked last; if it alone is missing, the three earlier lookups pass and the message ends
      // in id/tvTotalMSRP.
      id = R.id.tvTotalMSRP;
      TextView tvTotalMSRP = rootView.findViewById(R.id.tvTotalMSRP);
      if (tvTotalMSRP == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after every lookup succeeds, so a wrong root type surfaces
      // only then.
      return new ActivityMyMsrpBinding((RelativeLayout) rootView, contentLayout, rvMsrp, titleView,
          tvTotalMSRP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
