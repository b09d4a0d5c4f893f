/*
 * Gives typed access to the ImageView and TextView of the include_message_detail_2 layout under
 * its LinearLayout root. Inflation feeds bind, which looks up both views by id and, if either is
 * missing, throws naming the absent id.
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

@SuppressWarnings("unused")
public final class IncludeMessageDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAllow;

  @NonNull
  public final TextView tvContent;

  private IncludeMessageDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconAllow, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.iconAllow = iconAllow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout's root. Attaching is done by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_message_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageDetail2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If iconAllow is missing, id stays R.id.iconAllow and tvContent is never searched; the break
    // skips the return.
    missingId: {
      id = R.id.iconAllow;
      ImageView iconAllow = (ImageView) rootView.findViewById(id);
      if (iconAllow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new IncludeMessageDetail2Binding((LinearLayout) rootView, iconAllow, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
