/*
 * Gives typed access to the activity_image layout: a FrameLayout root holding a PhotoViewPager and
 * a PageIndicatorView. inflate creates the root and passes it to bind, which requires both ids and
 * throws a NullPointerException that names whichever one it finds missing first.
 */
package com.norbetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbetia.mall.R;
import com.norbetia.mall.widget.PhotoViewPager;
import com.rd.PageIndicatorView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicatorView pvImageIndicator;

  @NonNull
  public final PhotoViewPager vpImagePager;

  private ActivityImageBinding(@NonNull FrameLayout rootView,
      @NonNull PageIndicatorView pvImageIndicator, @NonNull PhotoViewPager vpImagePager) {
    this.rootView = rootView;
    this.pvImageIndicator = pvImageIndicator;
    this.vpImagePager = vpImagePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which bind needs; the parent,
    // if given, must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The layout ids use underscores, such as pv_image_indicator, while the fields take the
      // camelCase form, pvImageIndicator.
      id = R.id.pv_image_indicator;
      PageIndicatorView pvImageIndicator = rootView.findViewById(id);
      if (pvImageIndicator == null) {
        break missingId;
      }

      id = R.id.vp_image_pager;
      PhotoViewPager vpImagePager = rootView.findViewById(id);
      if (vpImagePager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new ActivityImageBinding((FrameLayout) rootView, pvImageIndicator, vpImagePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
