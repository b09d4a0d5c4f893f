/*
 * Gives typed access to the three TextViews of the include_message_detail_1 layout under its
 * RelativeLayout root. Inflation feeds bind, which finds each TextView by id. bind constructs the
 * holder only when all three exist, and otherwise throws with the missing id's resource name.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;

@SuppressWarnings("unused")
public final class IncludeMessageDetail1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderType;

  private IncludeMessageDetail1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIncome, @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderType) {
    this.rootView = rootView;
    this.tvIncome = tvIncome;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root only while attachToRoot is false, so attachment is done
    // separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_message_detail_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageDetail1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is tvIncome, tvOrderNumber, tvOrderType. The first null leaves its id in id and
    // jumps past the return to the throw.
    missingId: {
      id = R.id.tvIncome;
      TextView tvIncome = (TextView) rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = (TextView) rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = (TextView) rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other type fails here with
      // ClassCastException, even though all lookups succeeded.
      return new IncludeMessageDetail1Binding((RelativeLayout) rootView, tvIncome, tvOrderNumber,
          tvOrderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
